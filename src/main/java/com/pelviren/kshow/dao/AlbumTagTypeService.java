/*
 * Supplies a single lazily created service over the session's AlbumTagTypeDao and adds no queries
 * beyond those it inherits from AbstractDaoService.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.AlbumTagType;
import com.pelviren.kshow.model.AlbumTagTypeDao;

import de.greenrobot.dao.AbstractDao;

public class AlbumTagTypeService extends AbstractDaoService<AlbumTagType> {
    private static AlbumTagTypeService instance;

    protected AlbumTagTypeService(AbstractDao<AlbumTagType, Long> dao) {
        super(dao);
    }

    /**
     * The first call builds the service from the shared daoSession, and later calls reuse it.
     */
    public static AlbumTagTypeService getInstance() {
        if (instance == null) {
            AlbumTagTypeDao albumTagTypeDao = daoSession.getAlbumTagTypeDao();
            instance = new AlbumTagTypeService(albumTagTypeDao);
        }
        return instance;
    }

}
