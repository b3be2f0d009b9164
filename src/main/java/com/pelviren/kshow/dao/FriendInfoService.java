/*
 * Exposes the inherited AbstractDaoService operations for FriendInfo rows through one service
 * object, created on the first getInstance call from daoSession's FriendInfoDao and reused
 * afterwards.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.FriendInfo;

import de.greenrobot.dao.AbstractDao;

public class FriendInfoService extends AbstractDaoService<FriendInfo> {

    private static FriendInfoService instance;

    protected FriendInfoService(AbstractDao<FriendInfo, Long> dao) {
        super(dao);
    }

    public static FriendInfoService getInstance() {
        if (instance == null) {
            instance = new FriendInfoService(daoSession.getFriendInfoDao());
        }
        return instance;
    }
}
