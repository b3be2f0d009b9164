/*
 * Stores RoomAccesso rows with an upsert and looks them up by Cid, through a lazily created
 * singleton built from the inherited static daoSession.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.RoomAccesso;
import com.pelviren.kshow.model.RoomAccessoDao;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

public class RoomAccessoService extends AbstractDaoService<RoomAccesso> {

	private static RoomAccessoService instance;
	
	protected RoomAccessoService(AbstractDao<RoomAccesso,Long> dao) {
		super(dao);
	}
	
	/**先拉起全局变量中的daoSession再为每个实体获得Dao后，拼接加返回该实体自己的Service实例
	 */
	public static RoomAccessoService getInstance(){
		if(instance==null){
			instance=new RoomAccessoService(daoSession.getRoomAccessoDao());
		}
		return instance;
	}
	
	/**
	 * Overridden so that saving an entity whose key already exists replaces that row instead of
	 * failing; the returned long is the row id given by insertOrReplace.
	 */
	@Override
	public long save(RoomAccesso entity) {
		return dao.insertOrReplace(entity);
	}
	
	/**通过cid 进行查询
	 */
	public List<RoomAccesso> loadByCid(String cid) {
		// Returns every row with this Cid, unordered and across all users.
		List<RoomAccesso> Accessos = dao.queryBuilder()
                .where(RoomAccessoDao.Properties.Cid.eq(cid))
                .list();
		return Accessos;
	}
	
}
