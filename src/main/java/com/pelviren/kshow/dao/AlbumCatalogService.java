/*
 * Gives AlbumCatalog rows for one album id and user through a lazily built singleton that wraps
 * the session's AlbumCatalogDao.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.AlbumCatalog;
import com.pelviren.kshow.model.AlbumCatalogDao;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

public class AlbumCatalogService extends AbstractDaoService<AlbumCatalog> {
    private static AlbumCatalogService instance;

    protected AlbumCatalogService(AbstractDao<AlbumCatalog, Long> dao) {
        super(dao);
    }

    public static AlbumCatalogService getInstance() {
        if (instance == null) {
            AlbumCatalogDao albumCatalogDao = daoSession.getAlbumCatalogDao();
            instance = new AlbumCatalogService(albumCatalogDao);
        }
        return instance;
    }

    /**
     * The second parameter, name, is matched against the UserName column and the first, aid,
     * against Aid. This order is the reverse of AlbumAreaService.loadByAid, which takes the user
     * first.
     */
    public List<AlbumCatalog> loadByAid(String aid, String name) {
        List<AlbumCatalog> albumCatalogs = dao.queryBuilder().where(AlbumCatalogDao.Properties.UserName.eq(name), AlbumCatalogDao.Properties.Aid.eq(aid)).list();
        return albumCatalogs;
    }
}
