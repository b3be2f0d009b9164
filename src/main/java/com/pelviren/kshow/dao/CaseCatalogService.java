/*
 * Reads CaseCatalog rows for a user or for a parent FId. Several queries order by sid read as an
 * integer. The raw conditions cast sid so that numeric order applies, and the combined child query
 * joins two such queries with negative sids first.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.CaseCatalog;
import com.pelviren.kshow.model.CaseCatalogDao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

public class CaseCatalogService extends AbstractDaoService<CaseCatalog> {
    private static CaseCatalogService instance;

    protected CaseCatalogService(AbstractDao<CaseCatalog, Long> dao) {
        super(dao);
    }

    public static CaseCatalogService getInstance() {
        if (instance == null) {
            CaseCatalogDao productCatalogDao = daoSession.getCaseCatalogDao();
            instance = new CaseCatalogService(productCatalogDao);
        }
        return instance;
    }

    /**
     * Overrides the inherited loadAll to return only the user's rows with FId "0", sorted by Id
     * ascending.
     */
    @Override
    public List<CaseCatalog> loadAll(String userName) {
        List<CaseCatalog> caseCatalogs = dao.queryBuilder().where(CaseCatalogDao.Properties.UserName.eq(userName), CaseCatalogDao.Properties.FId.eq("0")).orderAsc(CaseCatalogDao.Properties.Id).list();
        return caseCatalogs;
    }

    /**
     * Not filtered by user name, so every row with this FId is returned.
     */
    public List<CaseCatalog> loadCaseCatalogByFid(String fid) {
        List<CaseCatalog> caseCatalogs = dao.queryBuilder().where(CaseCatalogDao.Properties.FId.eq(fid)).orderAsc(CaseCatalogDao.Properties.Id).list();
        return caseCatalogs;
    }

    // 查询旧的数据 sid < 0
    public List<CaseCatalog> loadCaseCatalogBySidOldData(String userName) {
        // The ORDER BY is part of the condition text, so the builder adds no ordering of its own.
        // Casting to int compares sid as a number, so sids -1, -5 and -12 come out in that order.
        String sql = " USER_NAME = ?" +
                " and f_id = '0' and  cast (sid as int) < 0  order by cast (sid as int) desc ";
        List<CaseCatalog> caseCatalogs = dao.queryBuilder().where(new WhereCondition.StringCondition(sql, userName)).list();
        return caseCatalogs;

    }

    // 查询新的数据 sid >= 0
    public List<CaseCatalog> loadCaseCatalogBySidNewData(String userName) {
        // Numeric order puts sid 9 before 10, where plain text order would put "10" first. In
        // SQLite a non-numeric sid casts to 0, so it lands in this group.
        String sql = " USER_NAME = ?" +
                " and f_id = '0' and  cast (sid as int) >= 0   order by cast (sid as int) asc ";
        List<CaseCatalog> caseCatalogs = dao.queryBuilder().where(new WhereCondition.StringCondition(sql, userName)).list();
        return caseCatalogs;

    }

    // 获取子菜单 ，相册的返回的排序顺序：  1.旧的（sid < 0） sid由大->小排序  2.新的（sid >= 0）sid由小->大排序
    public List<CaseCatalog> loadCaseCatalogByFidOrderBySidNew(String fid) {
        // For sids -1, -3, 0, 2 and 5 under one fid, the first query gives -1 and -3, the second
        // then appends 0, 2 and 5, and the list is returned in that order.
        List<CaseCatalog> caseCatalogs = new ArrayList<>();
        // 取sid < 0
        String oldSql = " f_id = ? and  cast (sid as int) < 0  order by cast (sid as int) desc ";
        List<CaseCatalog> oldCaseCatalogs = dao.queryBuilder().where(new WhereCondition.StringCondition(oldSql, fid)).list();
        caseCatalogs.addAll(oldCaseCatalogs);
        // 取sid >= 0
        String newSql = "f_id = ? and  cast (sid as int) >= 0   order by cast (sid as int) asc ";
        List<CaseCatalog> newCaseCatalogs = dao.queryBuilder().where(new WhereCondition.StringCondition(newSql, fid)).list();
        caseCatalogs.addAll(newCaseCatalogs);
        return caseCatalogs;

    }
}
