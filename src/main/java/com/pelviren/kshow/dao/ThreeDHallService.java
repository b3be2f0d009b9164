/*
 * Shared service for ThreeDHall rows whose per-user listing uses a typed query on the UserName
 * property rather than the base class's raw SQL text.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.ThreeDHall;
import com.pelviren.kshow.model.ThreeDHallDao;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

public class ThreeDHallService extends AbstractDaoService<ThreeDHall> {
    private static ThreeDHallService instance;

    protected ThreeDHallService(AbstractDao<ThreeDHall, Long> dao) {
        super(dao);
    }

    public static ThreeDHallService getInstance() {
        if (instance == null) {
            instance = new ThreeDHallService(daoSession.getThreeDHallDao());
        }
        return instance;
    }

    /**
     * Replaces the base version's raw USER_NAME where clause with an equality condition built by
     * the query builder.
     */
    @Override
    public List<ThreeDHall> loadAll(String username) {
        List<ThreeDHall> list = dao.queryBuilder().where(ThreeDHallDao.Properties.UserName.eq(username)).list();
        return list;
    }
}
