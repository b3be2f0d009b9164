/*
 * Reads and deletes NewOrderAttr rows, which carry an order id (Oid) and an Fid, through one
 * shared service. Callers can remove or load all attributes of an order whose Fid falls in a given
 * set, or fetch the single attribute for one Oid and Fid pair.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.NewOrderAttr;
import com.pelviren.kshow.model.NewOrderAttrDao;
import com.pelviren.kshow.util.ListUtil;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;
import java.util.Set;

public class NewOrderAttrService extends AbstractDaoService<NewOrderAttr>{

    private static NewOrderAttrService instance;

    protected NewOrderAttrService(AbstractDao<NewOrderAttr, Long> dao) {
        super(dao);
    }

    public static NewOrderAttrService getInstance(){
        if(instance==null)
        {
            instance=new NewOrderAttrService(daoSession.getNewOrderAttrDao());
        }
        return instance;
    }

    /**
     * 删除  对应订单的  并且包含此段中的所有自定义标题
     */
    public void deleteByOidAndFlist(String oid,Set<String> fidList)
    {
        QueryBuilder<NewOrderAttr> queryBuilder= dao.queryBuilder();
        // Both conditions are ANDed, so only rows of this order whose Fid is in the set are
        // deleted; rows of other orders are never touched.
        DeleteQuery<NewOrderAttr> deleteQuery = queryBuilder.where(
                NewOrderAttrDao.Properties.Oid.eq(oid),
                NewOrderAttrDao.Properties.Fid.in(fidList)
        ).buildDelete();
        // Rows go from the database only; entities the session has loaded are not detached.
        deleteQuery.executeDeleteWithoutDetachingEntities();
    }
    /**
     * 已经选中了的段落 的所有标题参数
     * @param oid
     * @param fset
     */
    public List<NewOrderAttr> loadByOidAndFSet(String oid,Set<String> fset)
    {
        // Uses the same filter as deleteByOidAndFlist, so it returns exactly the rows that method
        // would delete.
        List<NewOrderAttr> attrs=dao.queryBuilder()
                .where(  NewOrderAttrDao.Properties.Oid.eq(oid),
                        NewOrderAttrDao.Properties.Fid.in(fset)
                )
                .list();
        return attrs;
    }

    public NewOrderAttr loadByOidAndFid(String oid,String fid)
    {
        List<NewOrderAttr> attrs=dao.queryBuilder()
                .where(  NewOrderAttrDao.Properties.Oid.eq(oid),
                        NewOrderAttrDao.Properties.Fid.eq(fid)
                )
                .list();
        // null is returned when ListUtil.isListEmpty reports the list empty; otherwise, if several
        // rows share the pair, the first one returned is used.
        if (ListUtil.isListEmpty(attrs))
        {
            return null;
        }
        return attrs.get(0);
    }

}
