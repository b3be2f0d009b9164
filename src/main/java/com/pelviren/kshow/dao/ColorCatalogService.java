/*
 * Reads ColorCatalog rows through a single lazily created service bound to the session's
 * ColorCatalog DAO. Besides a per-user listing ordered by Sid, it fetches catalogs for a set of
 * sids and loads one catalog together with its direct children. ColorService uses that last lookup
 * to collect the catalog ids whose colors it returns.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.ColorCatalog;
import com.pelviren.kshow.model.ColorCatalogDao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.WhereCondition;

import java.util.Collection;
import java.util.List;

public class ColorCatalogService extends AbstractDaoService<ColorCatalog> {
    private static ColorCatalogService instance;

    protected ColorCatalogService(AbstractDao<ColorCatalog, Long> dao) {
        super(dao);
    }

    public static ColorCatalogService getInstance() {
        if (instance == null) {
            instance = new ColorCatalogService(daoSession.getColorCatalogDao());
        }
        return instance;
    }

    /**
     * 重写方法
     */
    @Override
    public List<ColorCatalog> loadAll(String userName) {
        // Replaces the base listing with one limited to userName and ordered by Sid ascending.
        List<ColorCatalog> colorCatalogs = dao.queryBuilder().where(ColorCatalogDao.Properties.UserName.eq(userName)).orderAsc(ColorCatalogDao.Properties.Sid).list();
        return colorCatalogs;
    }

    public List<ColorCatalog> loadBySidList(Collection<String> sidList) {
        // Matches rows whose Sid is in the given collection, in no set order.
        return dao.queryBuilder().where(ColorCatalogDao.Properties.Sid.in(sidList)).list();
    }

    public List<ColorCatalog> loadColorCatalogAndSonCatlog(String catelogId) {
        // The first subquery yields catelogId only when a row with that sid exists, so the
        // condition matches that catalog plus every row whose fid is that sid, one level deep. For
        // catelogId "7" the result is the row with sid 7 and its direct children, ordered by Id.
        // The id is bound twice, once for each placeholder.
        String sql = " sid in(select distinct sid from COLOR_CATALOG where sid = ?) or fid in (select distinct sid from COLOR_CATALOG where sid = ?);";
        final List<ColorCatalog> productCatalogs = dao.queryBuilder().where(new WhereCondition.StringCondition(sql, String.valueOf(catelogId), String.valueOf(catelogId))).orderAsc(ColorCatalogDao.Properties.Id).list();
        return productCatalogs;
    }
}
