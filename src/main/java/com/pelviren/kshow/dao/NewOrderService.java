/*
 * Offers the NewOrder table through one lazily created service with only the generic
 * AbstractDaoService operations; daoSession must be ready at the first call.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.NewOrder;

import de.greenrobot.dao.AbstractDao;

public class NewOrderService  extends AbstractDaoService<NewOrder>{

    private static NewOrderService instance;

    protected NewOrderService(AbstractDao<NewOrder, Long> dao) {
        super(dao);
    }

    public static NewOrderService getInstance(){
        if(instance==null)
        {
            instance=new NewOrderService(daoSession.getNewOrderDao());
        }
        return instance;
    }


}
