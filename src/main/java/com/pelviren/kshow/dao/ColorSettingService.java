/*
 * Gives single-instance, lazily created access to ColorSetting rows through the session's DAO, and
 * lists a user's settings for one pid.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.ColorSetting;
import com.pelviren.kshow.model.ColorSettingDao;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

public class ColorSettingService extends AbstractDaoService<ColorSetting> {
	private static ColorSettingService instance;

	protected ColorSettingService(AbstractDao<ColorSetting, Long> dao) {
		super(dao);
	}

	public static ColorSettingService getInstance() {
		if (instance == null) {
			instance = new ColorSettingService(daoSession.getColorSettingDao());
		}
		return instance;
	}

	public List<ColorSetting> loadByPid(String userName, String pid) {
		// The chained where calls join with AND, so only rows matching both user name and Pid are
		// returned, in no set order.
		List<ColorSetting> colorSettings = dao.queryBuilder().where(ColorSettingDao.Properties.UserName.eq(userName)).where(ColorSettingDao.Properties.Pid.eq(pid)).list();
		return colorSettings;
	}

}
