/*
 * Offers one lazily created service over the session's CompanyInfo DAO and lists a user's company
 * records for a given brand name.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.CompanyInfo;
import com.pelviren.kshow.model.CompanyInfoDao;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

public class CompanyInfoService extends AbstractDaoService<CompanyInfo> {

    private static CompanyInfoService instance;

    protected CompanyInfoService(
            AbstractDao<CompanyInfo, Long> dao) {
        super(dao);
    }

    public static CompanyInfoService getInstance() {
        if (instance == null) {
            instance = new CompanyInfoService(daoSession.getCompanyInfoDao());
        }
        return instance;
    }

    public List<CompanyInfo> loadByBrand(String username, String brand) {
        // Both conditions must hold. An unknown brand or user yields an empty list, not null, and
        // no ordering is applied.
        List<CompanyInfo> companyInfos = dao.queryBuilder().where(CompanyInfoDao.Properties.UserName.eq(username), CompanyInfoDao.Properties.BrandName.eq(brand)).list();
        return companyInfos;
    }
}
