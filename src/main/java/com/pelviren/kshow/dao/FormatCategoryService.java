/*
 * Looks up FormatCategory rows through a lazily created singleton over the session's
 * FormatCategoryDao. The two lookups use different columns: getById filters on Fid and returns
 * every match, while loadByFid filters on Fcid and returns only the first.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.FormatCategory;
import com.pelviren.kshow.model.FormatCategoryDao;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

public class FormatCategoryService extends AbstractDaoService<FormatCategory> {

    private static FormatCategoryService instance;

    protected FormatCategoryService(AbstractDao<FormatCategory, Long> dao) {
        super(dao);
    }

    public static FormatCategoryService getInstance() {
        if (instance == null) {
            FormatCategoryDao dao = daoSession.getFormatCategoryDao();
            instance = new FormatCategoryService(dao);
        }
        return instance;
    }

    public List<FormatCategory> getById(String fid) {
        // Matches on the Fid column and returns the query list unchanged.
        List<FormatCategory> f = dao.queryBuilder().where(FormatCategoryDao.Properties.Fid.eq(fid)).list();
        return f;
    }

    public FormatCategory loadByFid(String fid) {
        // The fid argument is compared with the Fcid column; an empty result maps to null,
        // otherwise the first row is returned.
        List<FormatCategory> formats = dao.queryBuilder().where(FormatCategoryDao.Properties.Fcid.eq(fid)).list();
        return formats == null || formats.size() == 0 ? null : formats.get(0);
    }
}
