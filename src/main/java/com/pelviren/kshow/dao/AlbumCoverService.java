/*
 * Lists a user's AlbumCover rows sorted by priority, through a single lazily created service over
 * the session's AlbumCoverDao.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.AlbumCover;
import com.pelviren.kshow.model.AlbumCoverDao;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

public class AlbumCoverService extends AbstractDaoService<AlbumCover> {
    private static AlbumCoverService instance;

    protected AlbumCoverService(AbstractDao<AlbumCover, Long> dao) {
        super(dao);
    }

    public static AlbumCoverService getInstance() {
        if (instance == null) {
            AlbumCoverDao albumCoverDao = daoSession.getAlbumCoverDao();
            instance = new AlbumCoverService(albumCoverDao);
        }
        return instance;
    }

    /**
     * Replaces the inherited loadAll(userName) so that results are limited to that user and sorted
     * by Priority ascending. Priorities 3, 1, 2 come out as 1, 2, 3.
     */
    @Override
    public List<AlbumCover> loadAll(String userName) {
        List<AlbumCover> resultList = dao.queryBuilder().where(AlbumCoverDao.Properties.UserName.eq(userName)).orderAsc(AlbumCoverDao.Properties.Priority).list();
        return resultList;

    }
}
