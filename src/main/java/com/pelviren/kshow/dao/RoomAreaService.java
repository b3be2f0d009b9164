/*
 * Reads and deletes RoomArea rows grouped by Rid, through a lazily created singleton built from
 * the inherited static daoSession. loadByRid clears the whole session before querying, and
 * deleteByRoomId reuses loadByRid. Both therefore drop every cached entity of every DAO in that
 * session.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.RoomArea;
import com.pelviren.kshow.model.RoomAreaDao;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

public class RoomAreaService extends AbstractDaoService<RoomArea> {

	private static RoomAreaService instance;
	
	protected RoomAreaService(AbstractDao<RoomArea,Long> dao) {
		super(dao);
	}
	
	/**先拉起全局变量中的daoSession再为每个实体获得Dao后，拼接加返回该实体自己的Service实例
	 */
	public static RoomAreaService getInstance(){
		if(instance==null){
			instance=new RoomAreaService(daoSession.getRoomAreaDao());
		}
		return instance;
	}
	/**拿到一套空间数据
	 */
	public List<RoomArea> loadByRid(String rid){
		
		// Clearing the session's identity scope makes the query build fresh objects from the
		// database instead of reusing cached ones. It affects every DAO of the session, not only
		// RoomArea.
		daoSession.clear();
		List<RoomArea> spaces=dao.queryBuilder().where(RoomAreaDao.Properties.Rid.eq(rid))
				.list();
		return spaces;
	}
	
	/**拿到一套空间数据
	 */
	public List<RoomArea> loadByRid2(String rid){
		// Uses the same rid filter as loadByRid but keeps only rows with a non-null Pid, and it
		// does not clear the session.
		List<RoomArea> spaces = dao.queryBuilder()
				.where(RoomAreaDao.Properties.Rid.eq(rid),RoomAreaDao.Properties.Pid.isNotNull())
				.list();
		return spaces;
	}
	
	public List<RoomArea> loadByRidAndName(String rid, String name) {
		// Matches rid and the exact name; more than one row can come back.
		List<RoomArea> spaces = dao.queryBuilder()
				.where(RoomAreaDao.Properties.Rid.eq(rid),RoomAreaDao.Properties.Name.eq(name))
				.list();
		return spaces;
	}
	
	/** 通过id删除空间数据*/
	public void deleteByRoomId(String id){
		// The rows are loaded first because deleteInTx deletes the given entities, all inside one
		// transaction.
		List<RoomArea> roomAreas = loadByRid(id);
		dao.deleteInTx(roomAreas);
	}
}
