/*
 * Gives one shared service for SystemSetting rows, built lazily from the shared DAO session, and
 * adds a lookup that returns the first setting stored for a user name.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.SystemSetting;
import com.pelviren.kshow.model.SystemSettingDao;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

public class SystemSettingService extends AbstractDaoService<SystemSetting> {

    private static SystemSettingService instance;

    protected SystemSettingService(AbstractDao<SystemSetting, Long> dao) {
        super(dao);
    }

    /**
     * Created on the first call and reused afterwards, using the static session held by the base
     * class.
     */
    public static SystemSettingService getInstance() {
        if (instance == null) {
            instance = new SystemSettingService(daoSession.getSystemSettingDao());
        }
        return instance;
    }

    /**
     * Returns null when no row matches; the query sets no order, so with several matches the pick
     * is whatever the database returns first.
     */
    public SystemSetting loadFirst(String userName) {
        List<SystemSetting> systemSettingList = dao.queryBuilder().where(SystemSettingDao.Properties.UserName.eq(userName)).list();
        SystemSetting systemSetting = null;
        if (systemSettingList != null && systemSettingList.size() > 0) {
            systemSetting =  systemSettingList.get(0);
        }
        return systemSetting;
    }
}
