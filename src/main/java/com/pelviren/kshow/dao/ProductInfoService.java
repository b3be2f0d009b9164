/*
 * Finds product info rows either by a substring match on LABEL_ID or by product id, through a
 * lazily created singleton built from the inherited static daoSession.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.ProductInfo;
import com.pelviren.kshow.model.ProductInfoDao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.WhereCondition;

import java.util.List;

public class ProductInfoService extends AbstractDaoService<ProductInfo> {

	private static ProductInfoService instance;
	
	protected ProductInfoService(AbstractDao<ProductInfo,Long> dao) {
		super(dao);
	}
	
	/**先拉起全局变量中的daoSession再为每个实体获得Dao后，拼接加返回该实体自己的Service实例
	 */
	public static ProductInfoService getInstance(){
		if(instance==null){
			instance=new ProductInfoService(daoSession.getProductInfoDao());
		}
		return instance;
	}
	
	/**按标签id模糊查询产品信息
	 */
	public List<ProductInfo> loadProductInfoByLabelId(String labelId) {
		// The value is bound to the ? rather than concatenated into the text, and greenDAO inserts
		// this condition into the WHERE clause of its own SELECT.
		String selectSQL=" LABEL_ID  like ? ";
		// Wrapping the id in % signs makes this a substring match, so labelId "12" matches
		// LABEL_ID values "12", "3,12" and also "112". No user-name filter is applied.
		List<ProductInfo> productCatalogs = dao.queryBuilder()
				.where(new WhereCondition.StringCondition(selectSQL, "%"+labelId+"%"))
                .list();
		return productCatalogs;
	}
	

	/**查询单条数据 根据pid
	 */
	public ProductInfo queryByPid(String pid){
		List<ProductInfo> productInfos=dao.queryBuilder()
		.where(ProductInfoDao.Properties.Pid.eq(pid))
		.list();
		// Returns the first row when several rows share the pid, and null when none do.
		if(productInfos==null || productInfos.size()<=0){
			return null;
		}
		return productInfos.get(0);
	}
	
	
	
	
}
