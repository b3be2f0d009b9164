/*
 * Provides one lazily created service over the session's CompanyVideo DAO, with no queries beyond
 * those AbstractDaoService supplies.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.CompanyVideo;

import de.greenrobot.dao.AbstractDao;

public class CompanyVideoService extends AbstractDaoService<CompanyVideo> {

	/**
	 * Stays null until getInstance first runs, then holds the one shared service.
	 */
	private static CompanyVideoService instance;

	protected CompanyVideoService(AbstractDao<CompanyVideo, Long> dao) {
		super(dao);
	}

	public static CompanyVideoService getInstance() {
		if (instance == null) {
			instance = new CompanyVideoService(daoSession.getCompanyVideoDao());
		}
		return instance;
	}

}
