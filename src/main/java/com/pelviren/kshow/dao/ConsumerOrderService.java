/*
 * Gives access to ConsumerOrder rows through one lazily created service over the session's
 * ConsumerOrderDao, overriding list deletion and adding a lookup of the orders that belong to one
 * Gid.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.ConsumerOrder;
import com.pelviren.kshow.model.ConsumerOrderDao;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

public class ConsumerOrderService extends AbstractDaoService<ConsumerOrder> {

    private static ConsumerOrderService instance;

    protected ConsumerOrderService(AbstractDao<ConsumerOrder, Long> dao) {
        super(dao);
    }

    public static ConsumerOrderService getInstance() {
        if (instance == null) {
            instance = new ConsumerOrderService(daoSession.getConsumerOrderDao());
        }
        return instance;
    }

    @Override
    public void deleteList(List<ConsumerOrder> entities) {
        // deleteInTx removes all the given entities inside a single database transaction, so the
        // batch is deleted as a unit.
        dao.deleteInTx(entities);
    }

    public List<ConsumerOrder> loadOrdersByGid(Long id) {

        // Returns the query list for rows whose Gid equals id as is, with no ordering and no
        // empty-to-null conversion.
        return dao
                .queryBuilder()
                .where(ConsumerOrderDao.Properties.Gid.eq(id))
                .list();
    }
}
