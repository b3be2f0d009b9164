/*
 * Fetches one BomProperty per Bid through a lazily built singleton that wraps the session's
 * BomPropertyDao.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.BomProperty;
import com.pelviren.kshow.model.BomPropertyDao;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

public class BomPropertyService extends AbstractDaoService<BomProperty> {
    private static BomPropertyService instance;

    protected BomPropertyService(AbstractDao<BomProperty, Long> dao) {
        super(dao);
    }

    public static BomPropertyService getInstance() {
        if (instance == null) {
            instance = new BomPropertyService(daoSession.getBomPropertyDao());
        }
        return instance;
    }

    /**
     * Only the first row whose Bid matches is returned, in database order. With no match the
     * result is null.
     */
    public BomProperty loadByBid(String bid) {
        List<BomProperty> bomProperties = dao.queryBuilder().where(BomPropertyDao.Properties.Bid.eq(bid)).list();
        return (bomProperties == null || bomProperties.size() == 0) ? null : bomProperties.get(0);
    }
}
