/*
 * Loads ProductArea rows for a user name and a pid through one shared service. Rows can also be
 * found by Sid, or by a bid that must appear as one whole entry in the comma-separated Bids
 * column, which the private bidCondition helper turns into an OR of four tests. Full lists sort by
 * Priority and then SelectArea, while the bid lookups sort by Priority alone.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.ProductArea;
import com.pelviren.kshow.model.ProductAreaDao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.List;

public class ProductAreaService extends AbstractDaoService<ProductArea>{

    private static ProductAreaService instance;

    protected ProductAreaService(AbstractDao<ProductArea, Long> dao) {
        super(dao);
    }

    public static ProductAreaService getInstance(){
        if(instance==null)
        {
            instance=new ProductAreaService(daoSession.getProductAreaDao());
        }
        return instance;
    }

    /**
     * 载入所有的销售区域
     */
    public List<ProductArea> loadAllProductArea(String userName, String pid)
    {
        // All conditions are ANDed; the two sort keys order by Priority and break ties by
        // SelectArea, so rows (1,B), (1,A), (2,C) come back as (1,A), (1,B), (2,C).
        List<ProductArea> productAreas=dao
                .queryBuilder()
                .where(ProductAreaDao.Properties.UserName.eq(userName),
                        ProductAreaDao.Properties.Pid.eq(pid))
                .orderAsc(ProductAreaDao.Properties.Priority,
                        ProductAreaDao.Properties.SelectArea)
                .list();
        return productAreas;
    }

    /**
     * 通过sid查找销售区域
     * @param sid
     */
    public List<ProductArea> loadProductBySid(String sid){
        // Only Sid is filtered, so matching rows for every user name and pid are returned.
        List<ProductArea> productAreas=dao.queryBuilder()
                .where(ProductAreaDao.Properties.Sid.eq(sid))
                .orderAsc(ProductAreaDao.Properties.Priority,
                        ProductAreaDao.Properties.SelectArea)
                .list();
        return productAreas;
    }

    /**
     * 获得对应地区的产品信息
     */
    public ProductArea loadByBid(String userName,String bid,String pid){
        // Bid must equal a whole comma-separated entry of Bids, so bid "1" does not match "3,12".
        // The row with the lowest priority value is returned.
        QueryBuilder<ProductArea> qb=dao.queryBuilder();
        // bidCondition receives this same qb to build its OR group, which is then ANDed with the
        // user name and pid tests.
        List<ProductArea> productAreas=qb
                .where(ProductAreaDao.Properties.UserName.eq(userName),
                        bidCondition(qb,bid),
                        ProductAreaDao.Properties.Pid.eq(pid))
                .orderAsc(ProductAreaDao.Properties.Priority)
                .list();
        return (productAreas==null||productAreas.isEmpty())?null:productAreas.get(0);
    }

     /**
     * 获得对应地区的产品信息
     */
    public List<ProductArea> loadByBidAndPid(String userName,String bid,String pid){
        // Uses the same whole-entry match on Bids as loadByBid, with results in ascending priority.
        QueryBuilder<ProductArea> qb=dao.queryBuilder();
        // The query matches loadByBid's; only the return differs, giving all matches instead of
        // the first.
        List<ProductArea> productAreas=qb
                .where(ProductAreaDao.Properties.UserName.eq(userName),
                        bidCondition(qb,bid),
                        ProductAreaDao.Properties.Pid.eq(pid))
                .orderAsc(ProductAreaDao.Properties.Priority)
                .list();
        // An empty result comes back as null rather than as an empty list.
        return (productAreas==null||productAreas.isEmpty())?null:productAreas;
    }

    /**
     * Covers the four places bid can sit in Bids: for bid "5", Bids "5" matches by equality, "5,7"
     * by "5,%", "3,5" by "%,5", and "3,5,7" by "%,5,%". Values such as "15" or "5x,7" match none,
     * since each pattern pins bid against a comma or an end of the string; a space after a comma,
     * as in "3, 5", also fails.
     */
    private static WhereCondition bidCondition(QueryBuilder<ProductArea> qb, String bid){
        return qb.or(ProductAreaDao.Properties.Bids.eq(bid),
                ProductAreaDao.Properties.Bids.like(bid+",%"),
                ProductAreaDao.Properties.Bids.like("%,"+bid),
                ProductAreaDao.Properties.Bids.like("%,"+bid+",%"));
    }


}
