/*
 * Returns the product detail rows for one user and one product id, through a lazily created
 * singleton built from the static daoSession inherited from AbstractDaoService.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.ProductDetail;
import com.pelviren.kshow.model.ProductDetailDao;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

public class ProductDetailService extends AbstractDaoService<ProductDetail> {

	private static ProductDetailService instance;
	
	protected ProductDetailService(AbstractDao<ProductDetail,Long> dao) {
		super(dao);
	}
	
	/**先拉起全局变量中的daoSession再为每个实体获得Dao后，拼接加返回该实体自己的Service实例
	 */
	public static ProductDetailService getInstance(){
		if(instance==null){
			instance=new ProductDetailService(daoSession.getProductDetailDao());
		}
		return instance;
	}
	/**返回产品详情
	 */
	public List<ProductDetail> loadProductDetail(String userName, String pid) {
		// User name and Pid are ANDed and no sort order is set, so callers must not rely on the
		// order of the rows.
		List<ProductDetail> productDetails = dao.queryBuilder()
                .where(ProductDetailDao.Properties.UserName.eq(userName), ProductDetailDao.Properties.Pid.eq(pid))
                .list();
		return productDetails;
	}
	
}
