/*
 * Exposes the MeasureFormat table through one lazily created service with only the generic
 * operations of AbstractDaoService; daoSession must be ready at the first getInstance call.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.MeasureFormat;

import de.greenrobot.dao.AbstractDao;

public class MeasureFormatService extends AbstractDaoService<MeasureFormat> {

    private static MeasureFormatService instance;

    protected MeasureFormatService(AbstractDao<MeasureFormat, Long> dao) {
        super(dao);
    }

    public static MeasureFormatService getInstance(){
        if(instance==null)
        {
            instance= new MeasureFormatService(daoSession.getMeasureFormatDao());
        }
        return instance;
    }


}
