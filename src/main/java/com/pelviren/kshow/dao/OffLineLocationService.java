/*
 * Keeps one shared service over the OffLineLocation DAO and loads all locations stored for a user
 * id.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.OffLineLocation;
import com.pelviren.kshow.model.OffLineLocationDao;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

public class OffLineLocationService extends AbstractDaoService<OffLineLocation>{

    private static OffLineLocationService instance;

    protected OffLineLocationService(AbstractDao<OffLineLocation, Long> dao) {
        super(dao);
    }

    /**
     * The instance is created on first use from the inherited daoSession and reused on every later
     * call.
     */
    public static OffLineLocationService getInstance(){
        if(instance==null)
        {
            instance=new OffLineLocationService(daoSession.getOffLineLocationDao());
        }
        return instance;
    }

    /**
     * 通过用户id查找用户保存的被保存的安放点
     * @param uid
     * @return
     */
    public List<OffLineLocation> loadLocationByUid(String uid)
    {
        // Uid is matched exactly and no ordering is applied.
        List<OffLineLocation> locations=dao.queryBuilder()
                .where(OffLineLocationDao.Properties.Uid.eq(uid))
                .list();
        // An empty result is reported as null, so callers must check for null before iterating.
        if(locations==null||locations.size()<=0)
        {
            locations=null;
        }
        return locations;
    }
}
