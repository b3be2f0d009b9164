/*
 * Finds the BomPrice for a Sid through a single lazily created service over the session's
 * BomPriceDao.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.BomPrice;
import com.pelviren.kshow.model.BomPriceDao;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

public class BomPriceService extends AbstractDaoService<BomPrice> {
    private static BomPriceService instance;

    protected BomPriceService(AbstractDao<BomPrice, Long> dao) {
        super(dao);
    }

    public static BomPriceService getInstance() {
        if (instance == null) {
            instance = new BomPriceService(daoSession.getBomPriceDao());
        }
        return instance;
    }

    /**
     * Overrides the inherited loadOne to match the Sid column instead of the primary key. It
     * returns the first matching row, or null when none exist.
     */
    @Override
    public BomPrice loadOne(long sid) {
        List<BomPrice> bomPrices = dao.queryBuilder().where(BomPriceDao.Properties.Sid.eq(sid)).list();
        return (bomPrices == null || bomPrices.size() == 0) ? null : bomPrices.get(0);
    }
}
