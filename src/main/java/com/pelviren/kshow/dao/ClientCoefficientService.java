/*
 * Gives single-instance, lazily created access to ClientCoefficient rows through the session's
 * DAO, and finds a client's coefficient row by its Client_id column.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.ClientCoefficient;
import com.pelviren.kshow.model.ClientCoefficientDao;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

public class ClientCoefficientService extends AbstractDaoService<ClientCoefficient> {

	private static ClientCoefficientService instance;
	
	protected ClientCoefficientService(
			AbstractDao<ClientCoefficient, Long> dao) {
		super(dao);
	}

	
	public static ClientCoefficientService getInstance(){
		if(instance == null){
			instance = new ClientCoefficientService(daoSession.getClientCoefficientDao());
		}
		return instance;
	}
	
	/**
	 * Returns the first row whose Client_id equals clientId, or null when the query yields a null
	 * or empty list; no ordering is set.
	 */
	public ClientCoefficient loadByClientId(String clientId){
		List<ClientCoefficient> ClientCoefficients = dao.queryBuilder().where(ClientCoefficientDao.Properties.Client_id.eq(clientId)).list();
		return ClientCoefficients==null||ClientCoefficients.size()==0?null: ClientCoefficients.get(0);
	}
}
