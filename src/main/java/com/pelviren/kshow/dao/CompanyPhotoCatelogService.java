/*
 * Provides one lazily created service that reads CompanyVideoCatelog entities through the
 * session's CompanyVideoCatelog DAO and lists those whose Brand column equals a given name.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.CompanyVideoCatelog;
import com.pelviren.kshow.model.CompanyVideoCatelogDao;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

public class CompanyPhotoCatelogService extends AbstractDaoService<CompanyVideoCatelog> {

	private static CompanyPhotoCatelogService instance;

	protected CompanyPhotoCatelogService(AbstractDao<CompanyVideoCatelog, Long> dao) {
		super(dao);
	}

	public static CompanyPhotoCatelogService getInstance() {
		if (instance == null) {
			instance = new CompanyPhotoCatelogService(daoSession.getCompanyVideoCatelogDao());
		}
		return instance;
	}

	public List<CompanyVideoCatelog> loadByBrand(String brandName) {
		// Matches on Brand alone, with no user-name filter and no ordering.
		List<CompanyVideoCatelog> companyVideoCatelogs = dao.queryBuilder().where(CompanyVideoCatelogDao.Properties.Brand.eq(brandName)).list();
		return companyVideoCatelogs;
	}

}
