/*
 * Reads RoomAccessoCatelog rows by Rid through a lazily created singleton built from the static
 * daoSession inherited from AbstractDaoService.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.RoomAccessoCatelog;
import com.pelviren.kshow.model.RoomAccessoCatelogDao;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

public class RoomAccessoCatelogService extends AbstractDaoService<RoomAccessoCatelog>{

	private static RoomAccessoCatelogService instance;
	
	protected RoomAccessoCatelogService(AbstractDao<RoomAccessoCatelog,Long> dao) {
		super(dao);
	}
	
	/**先拉起全局变量中的daoSession再为每个实体获得Dao后，拼接加返回该实体自己的Service实例
	 */
	public static RoomAccessoCatelogService getInstance(){
		if(instance==null){
			instance=new RoomAccessoCatelogService(daoSession.getRoomAccessoCatelogDao());
		}
		return instance;
	}
	/**拿到一个
	 */
	public List<RoomAccessoCatelog> loadByRid(String rid){
		// Returns every row whose Rid matches, across all users and in no set order; a rid with no
		// rows gives an empty result.
		List<RoomAccessoCatelog> list=dao.queryBuilder()
				.where(RoomAccessoCatelogDao.Properties.Rid.eq(rid))
				.list();
		return list;
	}
}
