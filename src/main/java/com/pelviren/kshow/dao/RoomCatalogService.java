/*
 * Reads room catalog rows for one user, for a set of sids, or for one catalog plus its direct
 * children, through a lazily created singleton built from the inherited static daoSession.
 * RoomService.loadRoomByCid uses the last of these to collect catalog sids before it loads rooms.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.RoomAccessoCatelogDao;
import com.pelviren.kshow.model.RoomCatalog;
import com.pelviren.kshow.model.RoomCatalogDao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.WhereCondition;

import java.util.Collection;
import java.util.List;

public class RoomCatalogService extends AbstractDaoService<RoomCatalog> {
	
	private static RoomCatalogService instance;
	
	protected RoomCatalogService(AbstractDao<RoomCatalog,Long> dao) {
		super(dao);
	}

	/**先拉起全局变量中的daoSession再为每个实体获得Dao后，拼接加返回该实体自己的Service实例
	 */
	public static RoomCatalogService getInstance(){
		if(instance==null){
			instance=new RoomCatalogService(daoSession.getRoomCatalogDao());
		}
		return instance;
	}

	/**
	 * 加载房间目录
	 * 
	 * @param userName
	 * @return
	 */
	public List<RoomCatalog> loadRoomCatalog(String userName) {
		// Returns all of this user's room catalogs in ascending Id order.
		List<RoomCatalog> roomCatalogs = dao.queryBuilder()
                .where(RoomCatalogDao.Properties.UserName.eq(userName))
                .orderAsc(RoomCatalogDao.Properties.Id).list();
		return roomCatalogs;
	}
	
	
	public List<RoomCatalog> loadBySidList(Collection<String> sidList){
		
		// Returns one row for each matching Sid, across all users and in no set order; a sid
		// listed twice in the collection does not return its row twice.
		List<RoomCatalog> lists = dao.queryBuilder().where(RoomCatalogDao.Properties.Sid.in(sidList)).list();
		
		return lists;
		
	}
	
	
	/**通过sid 查出所有该id下面的id  包括自身
	 */
	public List<RoomCatalog> loadRoomCatalogAndSonCatlog(String cid){
		//注意 如果传入的是一级父类的id，那么查出来的只有一级目录，不包括二级目录和sid
		
		String sql = " sid in(select distinct sid from ROOM_CATALOG where sid = ?) or f_id in (select distinct sid from ROOM_CATALOG where sid = ?);";
		// The subqueries only return cid itself, so this selects the catalog whose sid is cid plus
		// those whose f_id is cid. For "3" that means catalog 3 and its direct children, but not
		// grandchildren, for any user.
		String idValue = String.valueOf(cid);
		
		// Both ? placeholders receive the same idValue, in the order they appear in sql.
		List<RoomCatalog> productCatalogs = dao.queryBuilder().where(new WhereCondition.StringCondition(sql, idValue, idValue)).orderAsc(RoomCatalogDao.Properties.Id).list();
		return productCatalogs;
	}

}
