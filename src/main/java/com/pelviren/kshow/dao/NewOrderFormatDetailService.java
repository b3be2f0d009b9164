/*
 * Keeps one shared service over the NewOrderFormatDetail DAO and loads all detail rows that carry
 * a given Fid.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.NewOrderFormatDetail;
import com.pelviren.kshow.model.NewOrderFormatDetailDao;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

public class NewOrderFormatDetailService extends AbstractDaoService<NewOrderFormatDetail>{

    private static NewOrderFormatDetailService instance;

    protected NewOrderFormatDetailService(AbstractDao<NewOrderFormatDetail, Long> dao) {
        super(dao);
    }

    /**
     * The instance is created on the first call from the inherited daoSession, and later calls
     * return that same instance.
     */
    public static NewOrderFormatDetailService getInstance(){
        if(instance==null)
        {
            instance=new NewOrderFormatDetailService(daoSession.getNewOrderFormatDetailDao());
        }
        return instance;
    }

    /**
     * 通过fid获取所有的段落
     */
    public List<NewOrderFormatDetail> loadByFid(String fid)
    {
        // Fid must match exactly; with no ordering set, rows come back in the database's own
        // order.
        List<NewOrderFormatDetail> details=dao.queryBuilder()
                .where(NewOrderFormatDetailDao.Properties.Fid.eq(fid))
                .list();
        return details;
    }


}
