/*
 * Looks up GroupFormatCategory rows through a lazily created singleton over the session's
 * GroupFormatCategoryDao. getById returns every row for an Fid as the query produced it, while
 * loadBycid returns only the first row for a Gcid value, or null.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.GroupFormatCategory;
import com.pelviren.kshow.model.GroupFormatCategoryDao;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

public class GroupFormatCategoryService extends AbstractDaoService<GroupFormatCategory> {

    private static GroupFormatCategoryService instance;

    protected GroupFormatCategoryService(AbstractDao<GroupFormatCategory, Long> dao) {
        super(dao);
    }

    public static GroupFormatCategoryService getInstance() {
        if (instance == null) {
            GroupFormatCategoryDao dao = daoSession.getGroupFormatCategoryDao();
            instance = new GroupFormatCategoryService(dao);
        }
        return instance;
    }

    public List<GroupFormatCategory> getById(String fid) {
        // Returns all rows with the given Fid unchanged, with no ordering.
        List<GroupFormatCategory> f = dao.queryBuilder().where(GroupFormatCategoryDao.Properties.Fid.eq(fid)).list();
        return f;
    }

    public GroupFormatCategory loadBycid(String cids) {
        // cids is compared with the Gcid column and only the first match is kept; an empty result
        // gives null.
        List<GroupFormatCategory> categories = dao.queryBuilder().where(GroupFormatCategoryDao.Properties.Gcid.eq(cids)).list();
        return categories == null || categories.isEmpty() ? null : categories.get(0);
    }
}
