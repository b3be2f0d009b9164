/*
 * Looks up product catalog rows in the local greenDAO database, by user name together with a sid,
 * a name or a library id. It can also expand one catalog into itself plus its direct children.
 * Single-row lookups take the first match in ascending Id order and return null when nothing
 * matches, while list queries return whatever greenDAO finds. ProductService calls
 * loadProductCatalogAndSonCatlog to turn a catalog id into the catalog sids whose products it
 * loads.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.ProductCatalog;
import com.pelviren.kshow.model.ProductCatalogDao;
import com.pelviren.kshow.util.ListUtil;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.WhereCondition;

import java.util.List;

public class ProductCatalogService extends AbstractDaoService<ProductCatalog> {

	/**
	 * Lazily created singleton built on the first getInstance call from the static daoSession
	 * inherited from AbstractDaoService, so that session must exist before the first call.
	 */
	private static ProductCatalogService instance;
	
	protected ProductCatalogService(AbstractDao<ProductCatalog,Long> dao) {
		super(dao);
	}
	
	/**先拉起全局变量中的daoSession再为每个实体获得Dao后，拼接加返回该实体自己的Service实例
	 */
	public static ProductCatalogService getInstance(){
		if(instance==null){
			instance=new ProductCatalogService(daoSession.getProductCatalogDao());
		}
		return instance;
	}
	/** productCatalog 对象
	 */
	public ProductCatalog loadProductCatalogBySid(String sid, String userName) {
		// Both conditions are ANDed, and ordering by Id decides which row counts as first when
		// this user has several rows with the same sid.
		List<ProductCatalog> productCatalogs = dao.queryBuilder()
                .where(ProductCatalogDao.Properties.UserName.eq(userName), ProductCatalogDao.Properties.Sid.eq(sid))
                .orderAsc(ProductCatalogDao.Properties.Id).list();
		if(ListUtil.isListEmpty(productCatalogs)){
			return null;
		}else{
			return productCatalogs.get(0);
		}
	} 
	/**
	 * 根据名字查询产品目录
	 * **/
	public ProductCatalog loadProductCatalogByName(String name, String userName) {
		List<ProductCatalog> productCatalogs = dao.queryBuilder()
                .where(ProductCatalogDao.Properties.UserName.eq(userName), ProductCatalogDao.Properties.Name.eq(name))
                .orderAsc(ProductCatalogDao.Properties.Id).list();
		if(ListUtil.isListEmpty(productCatalogs)){
			return null;
		}else{
			return productCatalogs.get(0);
		}
	}
	
	
	/**获取产品目录
	 */
	public List<ProductCatalog> loadProductCatalog(String userName, String libId) {
		List<ProductCatalog> productCatalogs = dao.queryBuilder()
                .where(ProductCatalogDao.Properties.UserName.eq(userName), ProductCatalogDao.Properties.LId.eq(libId))
                .orderAsc(ProductCatalogDao.Properties.Id).list();
		return productCatalogs;
	}
	
	/**通过sid 查出所有该id下面的id  包括自身
	 */
	public List<ProductCatalog> loadProductCatalogAndSonCatlog(String cid){
		//注意 如果传入的是一级父类的id，那么查出来的只有一级目录，不包括二级目录和sid
		String idValue = String.valueOf(cid);
		// The subqueries only return cid itself, so the filter amounts to sid = cid or f_id = cid.
		// For cid "7" this gives catalog 7 plus the catalogs whose f_id is 7, but not their
		// children, and it applies no user-name filter; the same value is bound to both
		// placeholders.
		List<ProductCatalog> productCatalogs = dao.queryBuilder()
				.where(new WhereCondition.StringCondition(" sid in(select distinct sid from PRODUCT_CATALOG where sid = ?) or "
				+ "f_id in (select distinct sid from PRODUCT_CATALOG where sid = ?);", idValue, idValue))
				.orderAsc(ProductCatalogDao.Properties.Id).list();
		return productCatalogs;
	}
	
}
