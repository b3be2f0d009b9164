/*
 * Looks up AlbumTag rows by Tid through a single lazily created service that wraps the session's
 * AlbumTagDao.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.AlbumTag;
import com.pelviren.kshow.model.AlbumTagDao;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

public class AlbumTagService extends AbstractDaoService<AlbumTag> {
    private static AlbumTagService instance;
    protected AlbumTagService(AbstractDao<AlbumTag, Long> dao) {
        super(dao);
    }

    public static AlbumTagService getInstance() {
        if (instance == null) {
            AlbumTagDao albumTagDao = daoSession.getAlbumTagDao();
            instance = new AlbumTagService(albumTagDao);
        }
        return instance;
    }

    /**
     * Returns null instead of an empty list when no row has this Tid, so callers must check for
     * null. Matching rows come back in database order.
     */
    public List<AlbumTag> loadByTid(String  tid) {
        List<AlbumTag> AlbumTags = dao.queryBuilder().where(AlbumTagDao.Properties.Tid.eq(tid)).list();
        if (AlbumTags == null || AlbumTags.size() == 0) {
            AlbumTags = null;
        }
        return AlbumTags;

    }
}
