/*
 * Looks up and deletes ClientBomPrice rows through one lazily created service bound to the
 * session's ClientBomPrice DAO. Reads match on Bid alone and return one row, while deletes match
 * on both Bid and ClientId.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.ClientBomPrice;
import com.pelviren.kshow.model.ClientBomPriceDao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class ClientBomPriceService extends AbstractDaoService<ClientBomPrice> {

	private static ClientBomPriceService instance;
	
	protected ClientBomPriceService(
			AbstractDao<ClientBomPrice, Long> dao) {
		super(dao);
	}

	
	public static ClientBomPriceService getInstance(){
		if(instance == null){
			instance = new ClientBomPriceService(daoSession.getClientBomPriceDao());
		}
		return instance;
	}
	
	/**
	 * Returns the first row with this Bid, or null if there is none. ClientId is not part of the
	 * match, so when several rows share the Bid, database order picks the row.
	 */
	public ClientBomPrice loadByBid(String bid){
		List<ClientBomPrice> ClientBomPrices = dao.queryBuilder().where(ClientBomPriceDao.Properties.Bid.eq(bid)).list();
		return ClientBomPrices==null||ClientBomPrices.size()==0?null: ClientBomPrices.get(0);
	}

	public void deleteByBidAndClientId(String bid,String clientId){
		QueryBuilder<ClientBomPrice> queryBuilder = dao.queryBuilder();
		DeleteQuery<ClientBomPrice> deleteQuery = queryBuilder.where(ClientBomPriceDao.Properties.Bid.eq(bid),ClientBomPriceDao.Properties.ClientId.eq(clientId)).buildDelete();
		// Runs the delete as one SQL statement and does not detach matching entities the session
		// has already loaded.
		deleteQuery.executeDeleteWithoutDetachingEntities();
	}
}
