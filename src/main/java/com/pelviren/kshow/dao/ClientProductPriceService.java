/*
 * Looks up and deletes ClientProductPrice rows through one lazily created service bound to the
 * session's ClientProductPrice DAO. Reads match on Pid alone and return one row, while deletes
 * require both Pid and ClientId to match.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.ClientProductPrice;
import com.pelviren.kshow.model.ClientProductPriceDao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class ClientProductPriceService extends AbstractDaoService<ClientProductPrice> {

	private static ClientProductPriceService instance;
	
	protected ClientProductPriceService(
			AbstractDao<ClientProductPrice, Long> dao) {
		super(dao);
	}

	
	public static ClientProductPriceService getInstance(){
		if(instance == null){
			instance = new ClientProductPriceService(daoSession.getClientProductPriceDao());
		}
		return instance;
	}
	
	public ClientProductPrice loadByPid(String pid){
		List<ClientProductPrice> list = dao.queryBuilder().where(ClientProductPriceDao.Properties.Pid.eq(pid)).list();
		// A null list or a size of zero gives null; otherwise the first row is returned. ClientId
		// is not matched, so when rows for several clients share the Pid, database order decides
		// which one comes back.
		return list==null||list.size()<=0?null: list.get(0);
	}
	
	public void deleteByPidAndClientId(String pid,String clientId){
		QueryBuilder<ClientProductPrice> queryBuilder = dao.queryBuilder();
		DeleteQuery<ClientProductPrice> deleteQuery = queryBuilder.where(ClientProductPriceDao.Properties.Pid.eq(pid),ClientProductPriceDao.Properties.ClientId.eq(clientId)).buildDelete();
		// Deletes in one SQL statement and does not detach matching entities the session already
		// holds.
		deleteQuery.executeDeleteWithoutDetachingEntities();
	}
}
