/*
 * Reads Color rows for a user through a single lazily created service over the session's Color
 * DAO. Queries match on user name plus a Sid, a list of Sids, the IsChanging flag, or catalog
 * membership. loadColorByCid first asks ColorCatalogService for a catalog and its direct children,
 * then returns the colors whose Cid is one of those catalog sids.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.Color;
import com.pelviren.kshow.model.ColorCatalog;
import com.pelviren.kshow.model.ColorDao;
import com.pelviren.kshow.util.StringUtils;

import de.greenrobot.dao.AbstractDao;

import java.util.ArrayList;
import java.util.List;

public class ColorService extends AbstractDaoService<Color> {
	private static ColorService instance;

	protected ColorService(AbstractDao<Color, Long> dao) {
		super(dao);
	}

	public static ColorService getInstance() {
		if (instance == null) {
			instance = new ColorService(daoSession.getColorDao());
		}
		return instance;
	}

	public List<Color> loadAllIsChange(String userName, String isChange) {
		// The two chained where calls are combined with AND.
		List<Color> colorSettings = dao.queryBuilder().where(ColorDao.Properties.UserName.eq(userName)).where(ColorDao.Properties.IsChanging.eq(isChange)).list();
		return colorSettings;
	}

	public List<Color> loadByColorIds(String userName, List<String> colorIds) {
		List<Color> colors = dao.queryBuilder().where(ColorDao.Properties.UserName.eq(userName),ColorDao.Properties.Sid.in(colorIds)).list();
		return colors;
	}

	public List<Color> loadCCByColorIds(String userName,List<String> colorIds){
		// Works like loadByColorIds but keeps only colors whose IsChanging column is "1".
		List<Color> colors = dao.queryBuilder().where(ColorDao.Properties.UserName.eq(userName),ColorDao.Properties.Sid.in(colorIds),ColorDao.Properties.IsChanging.eq("1")).list();
		return colors;
	}

	public Color loadOne(String userName, String sid) {
		Color color = null;
		// An empty sid skips the query and yields null, and so does a sid with no match.
		if (!StringUtils.isStringEmpty(sid)) {
			List<Color> colors = dao.queryBuilder().where(ColorDao.Properties.UserName.eq(userName),ColorDao.Properties.Sid.eq(sid)).list();
			if (colors != null && colors.size() > 0) {
				color = colors.get(0);
			}
		}
		return color;
	}

	public List<Color> loadColorByCid(String userName,String cid) {
		ColorCatalogService colorCatalogService = ColorCatalogService.getInstance();
		List<ColorCatalog> colorCatLogs = colorCatalogService.loadColorCatalogAndSonCatlog(cid);
		List<String> ids = new ArrayList<String>();
		for (ColorCatalog colorCatalog : colorCatLogs) {
			ids.add(colorCatalog.getSid());
		}
		// Returns null, not an empty list, when the catalog lookup finds nothing. For a catalog
		// with sid 5 and children 8 and 9, ids is [5, 8, 9], and the result is the user's colors
		// whose Cid is any of them.
		return ids!=null&&ids.size()>=1?dao.queryBuilder().where(ColorDao.Properties.UserName.eq(userName) , ColorDao.Properties.Cid.in(ids)).list():null;
	}
}
