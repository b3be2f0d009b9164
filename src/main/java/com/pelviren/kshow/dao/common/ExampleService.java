/*
 * Shared service for Product rows with user-scoped lookups by sid, catalog tree and creation time,
 * plus deletes for online products and expired trials. loadByCid asks ProductCatalogService for a
 * catalog and its sub-catalogs, then passes their sids to loadByCidList. Listings sort by name
 * ascending.
 */
package com.pelviren.kshow.dao.common;

import com.pelviren.kshow.dao.ProductCatalogService;
import com.pelviren.kshow.model.Product;
import com.pelviren.kshow.model.ProductCatalog;
import com.pelviren.kshow.model.ProductDao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class ExampleService extends AbstractDaoService<Product> {
    private static ExampleService instance;

    protected ExampleService(AbstractDao<Product, Long> dao) {
        super(dao);
    }

    //Product的service单例
    public static ExampleService getInstance() {
        if (instance == null) {
            ProductDao dao = daoSession.getProductDao();
            instance = new ExampleService(dao);
        }
        return instance;
    }

    /**
     * Both user name and sid must match; with several hits it returns the first by name, and null
     * when there are none.
     */
    public Product loadOne(String sid, String userName) {
        List<Product> list = dao.queryBuilder().where(ProductDao.Properties.UserName.eq(userName), ProductDao.Properties.Sid.eq(sid)).orderAsc(ProductDao.Properties.Name).list();
        return list.isEmpty() ? null : list.get(0);
    }

    //根据name模糊查询
    public List<Product> loadLikeName(String name) {
        List<Product> list = dao.queryBuilder()
                .where(ProductDao.Properties.Name.like("%" + name + "%"))
                .list();
        return list;
    }


    /**
     * Returns null, not an empty list, when the catalog lookup yields no catalogs.
     */
    public List<Product> loadByCid(String userName, String catalogId) {
        ProductCatalogService catlogService = ProductCatalogService.getInstance();
        List<ProductCatalog> productCatlogs = catlogService.loadProductCatalogAndSonCatlog(catalogId);
        List<String> ids = new ArrayList<String>();
        for (ProductCatalog catlog : productCatlogs) {
            ids.add(catlog.getSid());
        }
        if (ids.size() < 1) {
            return null;
        }
        return loadByCidList(userName, ids);
    }

    /**
     * Unlike the base deleteAll, this removes only rows whose IsOffline is false, so offline
     * products stay; entities already loaded are not detached from the session cache.
     */
    @Override
    public void deleteAll() {
        QueryBuilder<Product> qb = dao.queryBuilder();
        DeleteQuery<Product> bd = qb.where(ProductDao.Properties.IsOffline.eq(Boolean.FALSE)).buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }

    public List<Product> loadByCidList(String userName, List<String> ids) {
        List<Product> list = dao.queryBuilder().where(ProductDao.Properties.UserName.eq(userName), ProductDao.Properties.Cid.in(ids)).orderAsc(ProductDao.Properties.Name).list();
        return list;
    }

    /**
     * CreateTime is compared as text, so dateTime must use the stored format for gt to order
     * correctly.
     */
    public List<Product> loadBySidList(String userName, List<String> ids, String dateTime) {
        List<Product> list = dao.queryBuilder().where(ProductDao.Properties.UserName.eq(userName), ProductDao.Properties.CreateTime.gt(dateTime), ProductDao.Properties.Sid.in(ids)).orderAsc(ProductDao.Properties.Name).list();
        return list;
    }

    /**
     * Removes this user's trial products (IsTrial "1") whose TrialEndTime sorts before dateTime as
     * text.
     */
    public void deleteOutOfDate(String userName, String dateTime) {
        DeleteQuery<Product> productDeleteQuery = dao.queryBuilder().where(ProductDao.Properties.UserName.eq(userName), ProductDao.Properties.IsTrial.eq("1"), ProductDao.Properties.TrialEndTime.lt(dateTime)).buildDelete();
        productDeleteQuery.executeDeleteWithoutDetachingEntities();

    }
}
