/*
 * Provides one lazily created service over the session's ColorInfo DAO and adds no queries beyond
 * those AbstractDaoService supplies.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.ColorInfo;

import de.greenrobot.dao.AbstractDao;

public class ColorInfoService  extends AbstractDaoService<ColorInfo>{
	
	private static ColorInfoService instance;
	
	protected ColorInfoService(AbstractDao<ColorInfo, Long> dao) {
		super(dao);
	}
	
	public static ColorInfoService getInstance(){
		if(instance == null){
			instance = new ColorInfoService(daoSession.getColorInfoDao());
		}
		return instance;
	}

}
