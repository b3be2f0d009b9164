/*
 * Shared service for WaterMark rows that adds a lookup of the first watermark saved under a user
 * name.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.WaterMark;
import com.pelviren.kshow.model.WaterMarkDao;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

public class WaterMarkService extends AbstractDaoService<WaterMark> {
    private static WaterMarkService instance;

    protected WaterMarkService(AbstractDao<WaterMark, Long> dao) {
        super(dao);
    }

    public static WaterMarkService getInstance() {
        if (instance == null) {
            instance = new WaterMarkService(daoSession.getWaterMarkDao());
        }
        return instance;
    }

    /**
     * Yields null when the user has no watermark; no order is set, so with several rows the one
     * picked is whichever the database returns first.
     */
    public WaterMark loadFirst(String userName) {
        List<WaterMark> waterMarks = dao.queryBuilder().where(WaterMarkDao.Properties.UserName.eq(userName)).list();
        WaterMark waterMark = null;
        if (waterMarks != null && waterMarks.size() > 0) {
            waterMark = waterMarks.get(0);
        }
        return waterMark;
    }
}
