/*
 * Queries Access rows by Cid, either alone or with a name fragment, through one lazily built
 * service over the session's AccessDao.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.Access;
import com.pelviren.kshow.model.AccessDao;
import com.pelviren.kshow.model.RoomAccessoDao;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

public class AccessService extends AbstractDaoService<Access> {
    private static AccessService instance;

    protected AccessService(AbstractDao<Access, Long> dao) {
        super(dao);
    }

    public static AccessService getInstance() {
        if (instance == null) {
            AccessDao accessDao = daoSession.getAccessDao();
            instance = new AccessService(accessDao);
        }
        return instance;
    }

    /**
     * Runs the same query as loadByCid but keeps only the first row, or returns null when none
     * match.
     */
    public Access loadOneByCid(String cid) {
        List<Access> accesses = dao.queryBuilder().where(AccessDao.Properties.Cid.eq(cid)).list();
        return (accesses != null && accesses.size() > 0) ? accesses.get(0) : null;
    }

    public List<Access> loadByCid(String cid) {
        List<Access> accesses = dao.queryBuilder().where(AccessDao.Properties.Cid.eq(cid)).list();
        return accesses;
    }
    /**
     * The name is wrapped as "%name%" for a LIKE match, so "oak" matches "Red oak table". Any % or
     * _ in name acts as a wildcard, and a null name becomes the text "%null%".
     */
    public List<Access> loadByCidAndName(String cid, String name) {
        List<Access> accesses = dao.queryBuilder().where(AccessDao.Properties.Cid.eq(cid), AccessDao.Properties.Name.like("%" + name + "%")).list();
        return accesses;
    }
}
