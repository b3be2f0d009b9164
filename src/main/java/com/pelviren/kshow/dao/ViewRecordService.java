/*
 * Shared service for ViewRecord rows, with a per-uid listing that can be sorted either by read
 * time or by count.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.ViewRecord;
import com.pelviren.kshow.model.ViewRecordDao;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

public class ViewRecordService extends AbstractDaoService<ViewRecord> {
    private static ViewRecordService instance;

    protected ViewRecordService(AbstractDao<ViewRecord, Long> dao) {
        super(dao);
    }

    public static ViewRecordService getInstance() {
        if (instance == null) {
            instance = new ViewRecordService(daoSession.getViewRecordDao());
        }
        return instance;
    }

    /**
     * A sort of 0 puts the newest ReadTime first; any other value, such as 1 or -1, orders by
     * StatCount from highest to lowest. Both branches keep only rows whose Uid equals uid.
     */
    public List<ViewRecord> loadViewRecordById(String uid, int sort) {

        if (sort == 0) {
            return dao.queryBuilder().where(ViewRecordDao.Properties.Uid.eq(uid))
                    .orderDesc(ViewRecordDao.Properties.ReadTime).list();
        } else {
            return dao.queryBuilder().where(ViewRecordDao.Properties.Uid.eq(uid))
                    .orderDesc(ViewRecordDao.Properties.StatCount).list();
        }
    }

}
