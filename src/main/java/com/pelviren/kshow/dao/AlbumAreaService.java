/*
 * Fetches AlbumArea rows for one user and one album id through a single lazily created service
 * over the session's AlbumAreaDao.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.AlbumArea;
import com.pelviren.kshow.model.AlbumAreaDao;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

public class AlbumAreaService extends AbstractDaoService<AlbumArea> {
    private static AlbumAreaService instance;

    protected AlbumAreaService(AbstractDao<AlbumArea, Long> dao) {
        super(dao);
    }

    public static AlbumAreaService getInstance() {
        if (instance == null) {
            AlbumAreaDao albumTypeDao = daoSession.getAlbumAreaDao();
            instance = new AlbumAreaService(albumTypeDao);
        }
        return instance;
    }

    /**
     * Both conditions are combined with AND. The list comes back in database order and is empty,
     * not null, when nothing matches.
     */
    public List<AlbumArea> loadByAid(String userName, String aid) {
        List<AlbumArea> albumAreas = dao.queryBuilder().where(AlbumAreaDao.Properties.UserName.eq(userName), AlbumAreaDao.Properties.Aid.eq(aid)).list();
        return albumAreas;
    }

}
