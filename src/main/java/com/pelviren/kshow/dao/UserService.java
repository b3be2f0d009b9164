/*
 * Shared service for User rows that adds two user-name lookups, one of which also matches the
 * stored password column.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.User;
import com.pelviren.kshow.model.UserDao;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

public class UserService extends AbstractDaoService<User> {
    private static UserService instance;

    protected UserService(AbstractDao<User, Long> dao) {
        super(dao);
    }
    public static UserService getInstance() {
        if (instance == null) {
            instance = new UserService(daoSession.getUserDao());
        }
        return instance;
    }

    /**
     * Both conditions must hold, because where joins them with AND; the password is compared as
     * given, so callers must pass it in the same form it was saved.
     */
    public List<User> queryUser(String userName,String password){
        List<User> list = dao.queryBuilder().where(UserDao.Properties.UserName.eq(userName),
                UserDao.Properties.Password.eq(password)).list();
        return list;
    }
    public List<User> queryUser(String userName) {
        List<User> list = dao.queryBuilder().where(UserDao.Properties.UserName.eq(userName)).list();
        return list;
    }
}
