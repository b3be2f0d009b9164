/*
 * Looks up AccessCatalog rows through one lazily created service that wraps the session's
 * AccessCatalogDao. Lookups by name or by Sid return the first match, or null when nothing
 * matches, and a third query lists every row whose Sid is not "-1".
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.AccessCatalog;
import com.pelviren.kshow.model.AccessCatalogDao;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

public class AccessCatalogService extends AbstractDaoService<AccessCatalog> {
    private static AccessCatalogService instance;

    protected AccessCatalogService(AbstractDao<AccessCatalog, Long> dao) {
        super(dao);
    }

    /**
     * The first call builds the instance from the shared daoSession, and later calls return that
     * same object.
     */
    public static AccessCatalogService getInstance() {
        if (instance == null) {
            AccessCatalogDao accessCatalogDao = daoSession.getAccessCatalogDao();
            instance = new AccessCatalogService(accessCatalogDao);
        }
        return instance;
    }

    public AccessCatalog loadByName(String catalogName) {
        List<AccessCatalog> accessCatalogs = dao.queryBuilder().where(AccessCatalogDao.Properties.Name.eq(catalogName)).list();
        return (accessCatalogs != null && accessCatalogs.size() > 0) ? accessCatalogs.get(0) : null;
    }

    /**
     * Matches the Sid column, which is a string, not the Long primary key. When several rows
     * match, only the first one the query returns is used.
     */
    public AccessCatalog loadById(String id) {
        List<AccessCatalog> accessCatalogs = dao.queryBuilder().where(AccessCatalogDao.Properties.Sid.eq(id)).list();
        return (accessCatalogs != null && accessCatalogs.size() > 0) ? accessCatalogs.get(0) : null;
    }

    /**
     * SQL inequality also skips rows whose Sid is null, because a comparison with NULL is never
     * true.
     */
    public List<AccessCatalog> loadAllNot() {
        return dao.queryBuilder().where(AccessCatalogDao.Properties.Sid.notEq("-1")).list();
    }
}
