/*
 * Offers one lazily created service over the session's CompanyInfoOther DAO and lists the rows
 * tied to a company through their CompanyInfoId column.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.CompanyInfoOther;
import com.pelviren.kshow.model.CompanyInfoOtherDao;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

public class CompanyInfoOtherService extends
        AbstractDaoService<CompanyInfoOther> {

    private static CompanyInfoOtherService instance;

    protected CompanyInfoOtherService(
            AbstractDao<CompanyInfoOther, Long> dao) {
        super(dao);
    }

    public static CompanyInfoOtherService getInstance() {
        if (instance == null) {
            CompanyInfoOtherDao dao = daoSession.getCompanyInfoOtherDao();
            instance = new CompanyInfoOtherService(dao);
        }
        return instance;
    }

    public List<CompanyInfoOther> loadByCompanyId(String companyId) {
        // Matches on CompanyInfoId only, with no user-name filter and no ordering; the query
        // result is returned as is.
        return dao.queryBuilder().where(CompanyInfoOtherDao.Properties.CompanyInfoId.eq(companyId)).list();
    }
}
