/*
 * Lazily opens the greenDAO database named by DB_NAME through DaoMaster's DevOpenHelper on the
 * application context, and caches one DaoSession that every caller shares.
 */
package com.pelviren.kshow.dao.common;

import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.model.DaoMaster;
import com.pelviren.kshow.model.DaoSession;

/**
 * Hands out the app's one DaoSession, opened on first use on the application context.
 */
public class GreenDaoUtil {
    public static final String DB_NAME = "kshow-db";
    private static DaoSession daoSession;

    /**
     * Synchronized so that two threads calling it first cannot both open the database; later calls
     * return the cached session.
     */
    public static synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(MyApplication.getApp(), DB_NAME, null);
            daoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
        }
        return daoSession;
    }
}
