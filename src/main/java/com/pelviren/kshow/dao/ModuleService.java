/*
 * Provides one lazily created service over the Module DAO with only the generic operations of
 * AbstractDaoService; the model class is written with its full package name.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;

import de.greenrobot.dao.AbstractDao;

public class ModuleService extends AbstractDaoService<com.pelviren.kshow.model.Module> {

    private static ModuleService instance;

    protected ModuleService(AbstractDao<com.pelviren.kshow.model.Module, Long> dao) {
        super(dao);
    }

    public  static ModuleService getInstance()
    {
        if(instance==null)
        {
            instance=new ModuleService(daoSession.getModuleDao());
        }
        return instance;
    }
}
