/*
 * Reads BomCatalog rows through a single lazily created service over the session's BomCatalogDao.
 * It returns either one catalog with its direct children, or all catalogs whose Sid is in a given
 * collection.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.BomCatalog;
import com.pelviren.kshow.model.BomCatalogDao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.WhereCondition;

import java.util.Collection;
import java.util.List;

public class BomCatalogService extends AbstractDaoService<BomCatalog> {
    private static BomCatalogService instance;

    protected BomCatalogService(AbstractDao<BomCatalog, Long> dao) {
        super(dao);
    }

    public static BomCatalogService getInstance() {
        if (instance == null) {
            instance = new BomCatalogService(daoSession.getBomCatalogDao());
        }

        return instance;
    }

    /**
     * Both placeholders take catelogId. The first subquery yields the id itself only if some row
     * has that sid, so the result is that row plus the rows whose fid equals it, sorted by Id. For
     * "12" this gives catalog 12 and its children, but not its grandchildren.
     */
    public List<BomCatalog> loadAllAndChildrenBySid(String catelogId) {
        String sql = " sid in(select distinct sid from BOM_CATALOG where sid = ?) or fid in (select distinct sid from BOM_CATALOG where sid = ?);";
        List<BomCatalog> productCatalogs = dao.queryBuilder().where(new WhereCondition.StringCondition(sql, catelogId, catelogId)).orderAsc(BomCatalogDao.Properties.Id).list();
        return productCatalogs;
    }

    /**
     * Matches rows whose Sid is any of the given values, in database order.
     */
    public List<BomCatalog> loadBySidList(Collection<String> sidList) {
        return dao.queryBuilder().where(BomCatalogDao.Properties.Sid.in(sidList)).list();
    }
}
