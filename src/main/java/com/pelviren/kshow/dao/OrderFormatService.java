/*
 * Offers the OrderFormat table through one lazily created service with only the generic
 * AbstractDaoService operations, built from daoSession at the first call.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.OrderFormat;

import de.greenrobot.dao.AbstractDao;

public class OrderFormatService extends AbstractDaoService<OrderFormat>{
    private static OrderFormatService instance;

    protected OrderFormatService(AbstractDao<OrderFormat, Long> dao) {
        super(dao);
    }

    public static OrderFormatService getInstance(){
        if(instance==null)
        {
            instance=new OrderFormatService(daoSession.getOrderFormatDao());
        }
        return instance;
    }
}
