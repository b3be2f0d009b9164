/*
 * Exposes the inherited AbstractDaoService operations for DManageUser rows through one service
 * object, created on the first getInstance call from daoSession's DManageUserDao and reused
 * afterwards.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.DManageUser;

import de.greenrobot.dao.AbstractDao;

public class DManageService extends AbstractDaoService<DManageUser> {

    private static DManageService instance;

    protected DManageService(AbstractDao<DManageUser, Long> dao) {
        super(dao);
    }

    public static DManageService getInstance() {
        if (instance == null) {
            instance = new DManageService(daoSession.getDManageUserDao());
        }
        return instance;
    }


}
