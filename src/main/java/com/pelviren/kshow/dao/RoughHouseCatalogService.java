/*
 * Looks up RoughHouseCatalog rows by name or sid, or lists every row whose sid is not "-1",
 * through a lazily created singleton built from the inherited static daoSession. Single-row
 * lookups return the first match or null, and none of the queries filters by user.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.RoughHouseCatalog;
import com.pelviren.kshow.model.RoughHouseCatalogDao;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

public class RoughHouseCatalogService extends AbstractDaoService<RoughHouseCatalog> {

	private static RoughHouseCatalogService instance;

	protected RoughHouseCatalogService(AbstractDao<RoughHouseCatalog, Long> dao) {
		super(dao);
	}

	/**
	 * 先拉起全局变量中的daoSession再为每个实体获得Dao后，拼接加返回该实体自己的Service实例
	 */
	public static RoughHouseCatalogService getInstance() {
		// The DAO is taken from the session only while instance is still null, so later calls
		// return the same service without touching daoSession.
		if (instance == null) {
			RoughHouseCatalogDao dao = daoSession.getRoughHouseCatalogDao();
			instance = new RoughHouseCatalogService(dao);
		}
		return instance;
	}

	/**
	 * 查询getName (查询catlogName)
	 */
	public RoughHouseCatalog loadByName(String catalogName) {
		// Exact name match. No order is set, so when several catalogs share the name, the first
		// row greenDAO returns is used.
		List<RoughHouseCatalog> accessCatalogs = dao.queryBuilder()
				.where(RoughHouseCatalogDao.Properties.Name.eq(catalogName)).list();
		return accessCatalogs != null && accessCatalogs.size() > 0 ? accessCatalogs.get(0) : null;
	}

	public List<RoughHouseCatalog> loadAllNot() {
		// Excludes the sid "-1"; rows with a NULL Sid are dropped as well, because <> does not
		// match NULL.
		List<RoughHouseCatalog> accessCatalogs = dao.queryBuilder()
				.where(RoughHouseCatalogDao.Properties.Sid.notEq("-1")).list();
		return accessCatalogs;
	}

	public RoughHouseCatalog loadById(String id) {
		// Uses the same first-match-or-null pattern as loadByName, but keyed on the Sid column,
		// not the Long primary key.
		List<RoughHouseCatalog> accessCatalogs = dao.queryBuilder().where(RoughHouseCatalogDao.Properties.Sid.eq(id))
				.list();
		return accessCatalogs != null && accessCatalogs.size() > 0 ? accessCatalogs.get(0) : null;
	}
}
