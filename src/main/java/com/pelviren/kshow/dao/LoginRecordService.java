/*
 * Gives access to stored login records through one shared service built on the generated greenDAO
 * LoginRecord DAO, adding a lookup of a single user's records.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.LoginRecord;
import com.pelviren.kshow.model.LoginRecordDao;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

public class LoginRecordService extends AbstractDaoService<LoginRecord>{

    private static LoginRecordService instance;

    protected LoginRecordService(AbstractDao<LoginRecord, Long> dao) {
        super(dao);
    }

    /**
     * The instance is created on first call from the daoSession inherited from AbstractDaoService,
     * so that session must exist by then; every later call returns the same object.
     */
    public static LoginRecordService getInstance(){
        if(instance==null)
        {
            instance=new LoginRecordService(daoSession.getLoginRecordDao());
        }
        return instance;
    }

    /**
     * 通过登录时间从新到旧查找登录记录
     * @param uid
     * @return
     */
    public List<LoginRecord> loadByUid(String uid)
    {
        // UserId must equal uid exactly; an unmatched uid yields an empty list, not null.
        List<LoginRecord> loginRecords=dao.queryBuilder()
                .where(LoginRecordDao.Properties.UserId.eq(uid))
                .orderDesc(LoginRecordDao.Properties.LoginTime)
                .list();
        return loginRecords;
    }


}
