/*
 * Loads a user's albums for one album id, sorted by priority, through a lazily built service over
 * the session's AlbumDao.
 */
package com.pelviren.kshow.dao;

import android.text.TextUtils;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.Album;
import com.pelviren.kshow.model.AlbumDao;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

public class AlbumService extends AbstractDaoService<Album> {
    private static AlbumService instance;

    protected AlbumService(AbstractDao<Album, Long> dao) {
        super(dao);
    }

    public static AlbumService getInstance() {
        if (instance == null) {
            AlbumDao albumDao = daoSession.getAlbumDao();
            instance = new AlbumService(albumDao);
        }
        return instance;
    }

    public List<Album> loadByAid(String userName, String aid) {
        List<Album> albums;
        // With a null or empty aid, every Album row is returned for all users and unsorted,
        // because userName is then ignored.
        if (TextUtils.isEmpty(aid)) {
            albums = dao.loadAll();
        } else {
            // Rows whose FileUrl is the two-character text '' are dropped. Rows with a null
            // FileUrl are dropped too, because SQL inequality with NULL is never true.
            albums = dao.queryBuilder().where(AlbumDao.Properties.UserName.eq(userName), AlbumDao.Properties.Aid.eq(aid), AlbumDao.Properties.FileUrl.notEq("''")).orderAsc(AlbumDao.Properties.Priority).list();
        }
        return albums;
    }
}
