/*
 * Exposes the inherited AbstractDaoService operations for Favorite rows through one service
 * object, created on the first getInstance call from daoSession's FavoriteDao and reused
 * afterwards.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.Favorite;

import de.greenrobot.dao.AbstractDao;

public class FavoriteService extends AbstractDaoService<Favorite> {

    private static FavoriteService instance;

    protected FavoriteService(AbstractDao<Favorite, Long> dao) {
        super(dao);
    }

    public static FavoriteService getInstance() {
        if (instance == null) {
            instance = new FavoriteService(daoSession.getFavoriteDao());
        }
        return instance;
    }
}
