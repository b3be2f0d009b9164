/*
 * Runs raw WHERE-clause queries on RoomInfo rows through a lazily created singleton built from the
 * static daoSession inherited from AbstractDaoService.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.RoomInfo;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

public class RoomInfoService extends AbstractDaoService<RoomInfo>{

	private static RoomInfoService instance;
	
	protected RoomInfoService(AbstractDao<RoomInfo,Long> dao) {
		super(dao);
	}
	
	/**先拉起全局变量中的daoSession再为每个实体获得Dao后，拼接加返回该实体自己的Service实例
	 */
	public static RoomInfoService getInstance(){
		if(instance==null){
			instance=new RoomInfoService(daoSession.getRoomInfoDao());
		}
		return instance;
	}
	/**通过原生sql条件查询
	 */
	public List<RoomInfo> queryRoomInfo(String where, String... selectionArgs) {
		// where is appended after greenDAO's own SELECT of the table's columns, and selectionArgs
		// fill its ? placeholders in order.
		return dao.queryRaw(where, selectionArgs);
	}
	
	
	
}
