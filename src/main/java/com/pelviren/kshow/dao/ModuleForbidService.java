/*
 * Wraps the ModuleForbid DAO in one shared, lazily created service and finds the entry stored for
 * a given Mid.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.ModuleForbid;
import com.pelviren.kshow.model.ModuleForbidDao;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

public class ModuleForbidService extends AbstractDaoService<ModuleForbid>{

    private static ModuleForbidService instance;


    protected ModuleForbidService(AbstractDao<ModuleForbid, Long> dao) {
        super(dao);
    }

    public static ModuleForbidService getInstance()
    {
        if(instance==null)
        {
            instance=new ModuleForbidService(daoSession.getModuleForbidDao());
        }
        return instance;
    }

    public ModuleForbid loadByMid(String mid)
    {
        // Mid is matched exactly; since no ordering is set, when several rows share it the first
        // one the database returns is used.
        List<ModuleForbid> list=dao.queryBuilder().where(ModuleForbidDao.Properties.Mid.eq(mid)).list();
        // null, not an empty object, signals that no row has this Mid.
        if(list==null||list.size()==0)
        {
            return null;
        }
        else
        {
            return list.get(0);
        }
    }

    
}
