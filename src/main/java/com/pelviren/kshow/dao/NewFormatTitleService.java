/*
 * Gives access to the NewFormatTitle table through one lazily created service with only the
 * generic AbstractDaoService operations; daoSession must be ready at the first call.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.NewFormatTitle;

import de.greenrobot.dao.AbstractDao;

public class NewFormatTitleService extends AbstractDaoService<NewFormatTitle>{

    private static NewFormatTitleService instance;

    protected NewFormatTitleService(AbstractDao<NewFormatTitle, Long> dao) {
        super(dao);
    }

    public static NewFormatTitleService getInstance(){
        if(instance==null)
        {
            instance=new NewFormatTitleService(daoSession.getNewFormatTitleDao());
        }
        return instance;
    }
}
