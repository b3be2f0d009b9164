/*
 * Queries and deletes Product rows in the local greenDAO database, mostly scoped by user name and
 * sorted by Name. loadProductCid is the one multi-step path. It asks ProductCatalogService for a
 * catalog and its direct children, collects their sids and passes them to loadProductByCIds.
 * Single-row lookups return the first match or null, and the delete methods issue bulk DELETE
 * statements instead of deleting loaded entities.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.Product;
import com.pelviren.kshow.model.ProductCatalog;
import com.pelviren.kshow.model.ProductDao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class ProductService extends AbstractDaoService<Product> {

	/**
	 * Lazily created singleton, built on the first getInstance call from the static daoSession
	 * inherited from AbstractDaoService.
	 */
	private static ProductService instance;
	
	protected ProductService(AbstractDao<Product,Long> dao) {
		super(dao);
	}
	
	/**先拉起全局变量中的daoSession再为每个实体获得Dao后，拼接加返回该实体自己的Service实例
	 */
	public static ProductService getInstance(){
		if(instance==null){
			instance=new ProductService(daoSession.getProductDao());
		}
		return instance;
	}
	
	/**查询单条数据
	 */
	public Product loadOneProduct(String sid, String userName) {
		// When this user has several rows with the same sid, the one whose Name sorts first is
		// returned; no match gives null.
		List<Product> products = dao.queryBuilder()
                .where(ProductDao.Properties.UserName.eq(userName), ProductDao.Properties.Sid.eq(sid))
                .orderAsc(ProductDao.Properties.Name).list();
		return products.isEmpty() ? null : products.get(0) ;
	}
	
	
	/**通过name查询产品 模糊查询
	 */
	public List<Product> loadProductByName(String name){
		// Substring match on Name across all users: "sofa" matches "Corner sofa 2". Because the %
		// signs are added here, any % or _ inside name also act as wildcards.
		List<Product> productList=dao.queryBuilder()
		.where(
				ProductDao.Properties.Name.like("%"+name+"%")
		)
		.list();
		return productList;
	}
	
	//精确查询
	public List<Product> loadProductByProductName(String name){
		List<Product> productList=dao.queryBuilder()
				.where(ProductDao.Properties.Name.eq(name))
				.list();
		return productList;
	}
	
	//查下级目录的
	/**查询目录下的产品
	 * @param userName
	 * @param cid
	 * @return
	 */
	public List<Product> loadProductCid(String userName, String cid) {
		//先要查出下面的子目录
		ProductCatalogService catlogService=ProductCatalogService.getInstance();
		// The result holds catalog cid itself plus the catalogs whose f_id is cid, so products in
		// deeper levels are not collected.
		List<ProductCatalog> productCatlogs=catlogService.loadProductCatalogAndSonCatlog(cid);
		//拿到id集合 
		List<String> ids=new ArrayList<String>();
		for (ProductCatalog catlog : productCatlogs) {
			ids.add(catlog.getSid());
		}
		// When no catalog is found the method returns null, not an empty list, so callers need a
		// null check.
		if(ids.size()<1){
			return null;
		}
		List<Product> products = loadProductByCIds(userName,ids);
		return products;
	}
	
	public void deleteAllProduct(){
		QueryBuilder<Product> qb =dao.queryBuilder();
		// Removes every row with IsOffline false, for all users.
		// executeDeleteWithoutDetachingEntities leaves Product objects that were already loaded in
		// the session's identity scope.
		DeleteQuery<Product> bd=qb.where(ProductDao.Properties.IsOffline.eq(false)).buildDelete();
		bd.executeDeleteWithoutDetachingEntities();
	}
	
	public void deleteProduct(Long id){
		// Deletes by primary key; an id that has no row deletes nothing.
		dao.deleteByKey(id);
	}
	
	/**查询该目录下的产品 cid
	 */
	public List<Product> loadProductByCIds(String userName, List<String> ids) {
		List<Product> products = dao.queryBuilder()
                .where(ProductDao.Properties.UserName.eq(userName), ProductDao.Properties.Cid.in(ids))
                .orderAsc(ProductDao.Properties.Name).list();
		return products;
	}
	/**拼装 sql 查询
	 * */
	public List<Product> loadProductBySIds(String userName, List<String> ids, String dateTime) {
		// Keeps only this user's rows that were created strictly after dateTime and whose Sid is
		// in ids, sorted by Name.
		List<Product> products = dao.queryBuilder()
                .where(ProductDao.Properties.UserName.eq(userName), ProductDao.Properties.CreateTime.gt(dateTime),ProductDao.Properties.Sid.in(ids))
                .orderAsc(ProductDao.Properties.Name).list();
		return products;
	}
	/**根据sid查询单个产品
	 */
	public Product loadProductBySId(String userName, String sid) {
		List<Product> products = dao.queryBuilder()
                .where(ProductDao.Properties.UserName.eq(userName), ProductDao.Properties.Sid.eq(sid))
                .orderAsc(ProductDao.Properties.Name).list();
		return products.size() > 0 ? products.get(0) : null;
	}
	
	public void deleteOutOfDateTrailProduct(String userName, String datetime){
		// Removes this user's trial products, where IsTrial is stored as the string "1", whose
		// TrialEndTime is strictly before datetime. Rows that end exactly at datetime are kept.
		DeleteQuery<Product> productDeleteQuery = dao.queryBuilder()
		.where(ProductDao.Properties.UserName.eq(userName),ProductDao.Properties.IsTrial.eq("1"),ProductDao.Properties.TrialEndTime.lt(datetime)).buildDelete();
		productDeleteQuery.executeDeleteWithoutDetachingEntities();
	}
	
	/**查询该目录下的产品 id
	 */
	public List<Product> loadProductBySIds(String userName, List<String> ids) {
		// Same as the three-argument overload, but without the CreateTime cut-off.
		List<Product> products = dao.queryBuilder()
                .where(ProductDao.Properties.UserName.eq(userName), ProductDao.Properties.Sid.in(ids))
                .orderAsc(ProductDao.Properties.Name).list();
		return products;
	}
	
	
	
	
}
