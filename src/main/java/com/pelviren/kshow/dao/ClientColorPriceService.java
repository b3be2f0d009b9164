/*
 * Looks up and deletes ClientColorPrice rows through one lazily created service bound to the
 * session's ClientColorPrice DAO. Reads match on Cid alone and return one row, while deletes
 * require both Cid and ClientId to match.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.ClientColorPrice;
import com.pelviren.kshow.model.ClientColorPriceDao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class ClientColorPriceService extends AbstractDaoService<ClientColorPrice> {

	private static ClientColorPriceService instance;
	
	protected ClientColorPriceService(
			AbstractDao<ClientColorPrice, Long> dao) {
		super(dao);
	}

	
	public static ClientColorPriceService getInstance(){
		if(instance == null){
			instance = new ClientColorPriceService(daoSession.getClientColorPriceDao());
		}
		return instance;
	}
	
	/**
	 * Returns the first row with this Cid, or null if none exists. ClientId is ignored here, so
	 * when several clients share a Cid, database order decides which row comes back.
	 */
	public ClientColorPrice loadByCid(String cid){
		List<ClientColorPrice> ClientColorPrices = dao.queryBuilder().where(ClientColorPriceDao.Properties.Cid.eq(cid)).list();
		return ClientColorPrices==null||ClientColorPrices.size()==0?null: ClientColorPrices.get(0);
	}

	public void deleteByCidAndClientId(String cid,String clientId){
		QueryBuilder<ClientColorPrice> queryBuilder = dao.queryBuilder();
		DeleteQuery<ClientColorPrice> deleteQuery = queryBuilder.where(ClientColorPriceDao.Properties.Cid.eq(cid),ClientColorPriceDao.Properties.ClientId.eq(clientId)).buildDelete();
		// Deletes in one SQL statement and does not detach matching entities the session already
		// holds.
		deleteQuery.executeDeleteWithoutDetachingEntities();
	}
}
