/*
 * Loads AlbumDesp rows by album id through one lazily created service over the session's
 * AlbumDespDao.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.AlbumDesp;
import com.pelviren.kshow.model.AlbumDespDao;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

public class AlbumDespService extends AbstractDaoService<AlbumDesp> {
    private static AlbumDespService instance;

    /**
     * The constructor is private, so getInstance is the only way to obtain this service.
     */
    private AlbumDespService(AbstractDao<AlbumDesp, Long> dao) {
        super(dao);
    }

    public static AlbumDespService getInstance() {
        if (instance == null) {
            AlbumDespDao albumDespDao = daoSession.getAlbumDespDao();
            instance = new AlbumDespService(albumDespDao);
        }
        return instance;
    }

    /**
     * An empty result is turned into null, so callers must test for null rather than for an empty
     * list.
     */
    public List<AlbumDesp> loadByAid(String aid) {
        List<AlbumDesp> albumDesps = dao.queryBuilder().where(AlbumDespDao.Properties.Aid.eq(aid)).list();
        if (albumDesps == null || albumDesps.isEmpty()) {
            albumDesps = null;
        }
        return albumDesps;

    }
}
