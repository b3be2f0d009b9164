/*
 * Lists BomRelationship rows that share a group name, through a single lazily created service over
 * the session's BomRelationshipDao.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.BomRelationship;
import com.pelviren.kshow.model.BomRelationshipDao;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

public class BomRelationshipService extends AbstractDaoService<BomRelationship> {
    private static BomRelationshipService instance;

    protected BomRelationshipService(AbstractDao<BomRelationship, Long> dao) {
        super(dao);
    }

    public static BomRelationshipService getInstance() {
        if (instance == null) {
            instance = new BomRelationshipService(daoSession.getBomRelationshipDao());
        }
        return instance;
    }

    /**
     * Uses an exact match on GroupName. The returned list keeps database order and is empty, not
     * null, when the group has no rows.
     */
    public List<BomRelationship> loadByGroupName(String groupName) {
        List<BomRelationship> albumCovers = dao.queryBuilder().where(BomRelationshipDao.Properties.GroupName.eq(groupName)).list();
        return albumCovers;

    }
}
