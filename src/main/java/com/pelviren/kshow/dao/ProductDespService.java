/*
 * Reads product description rows by product id and runs raw WHERE queries on them, through a
 * lazily created singleton built from the static daoSession inherited from AbstractDaoService.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.ProductDesp;
import com.pelviren.kshow.model.ProductDespDao;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

public class ProductDespService extends AbstractDaoService<ProductDesp> {
	
	private static ProductDespService instance;
	
	protected ProductDespService(AbstractDao<ProductDesp,Long> dao) {
		super(dao);
	}
	
	/**先拉起全局变量中的daoSession再为每个实体获得Dao后，拼接加返回该实体自己的Service实例
	 */
	public static ProductDespService getInstance(){
		if(instance==null){
			instance=new ProductDespService(daoSession.getProductDespDao());
		}
		return instance;
	}

//-----------------------以下是自己写的方法------------------------------------------------------
	
	/**通过产品id来查询产品描述 (一个产品多个描述)
	 */
	public List<ProductDesp> loadByPid(String pid){
		// One product can have several descriptions, so every row with this Pid comes back, in no
		// set order.
		List<ProductDesp> productDespList=dao
				.queryBuilder()
				.where(
						ProductDespDao.Properties.Pid.eq(pid)
				)
				.list();
		// An empty result becomes null, so callers must test for null rather than for an empty
		// list.
		if(productDespList==null || productDespList.isEmpty()){
			productDespList=null;
		}
		return productDespList;
	}
	
	/**通过原生sql查询
	 */
	@Override
	public List<ProductDesp> query(String sql,String...arr){
		// queryRaw appends sql as the WHERE part of greenDAO's own SELECT over the description
		// table and binds arr to its ? placeholders in order.
		return dao.queryRaw(sql,arr);
	}
}
