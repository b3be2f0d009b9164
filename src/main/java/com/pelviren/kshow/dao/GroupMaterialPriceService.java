/*
 * Reads GroupMaterialPrice rows through a lazily created singleton over the session's
 * GroupMaterialPriceDao. loadBycid returns every row whose Cids equals the argument, or null if
 * there are none, and loadByPrice returns the first row with a given Price.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.GroupMaterialPrice;
import com.pelviren.kshow.model.GroupMaterialPriceDao;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

public class GroupMaterialPriceService extends AbstractDaoService<GroupMaterialPrice> {

    private static GroupMaterialPriceService instance;

    protected GroupMaterialPriceService(AbstractDao<GroupMaterialPrice, Long> dao) {
        super(dao);
    }

    public static GroupMaterialPriceService getInstance() {
        if (instance == null) {
            GroupMaterialPriceDao dao = daoSession.getGroupMaterialPriceDao();
            instance = new GroupMaterialPriceService(dao);
        }
        return instance;
    }

    public List<GroupMaterialPrice> loadBycid(String cids) {
        List<GroupMaterialPrice> materialPrices = dao.queryBuilder().where(GroupMaterialPriceDao.Properties.Cids.eq(cids)).list();
        // No matching rows becomes null rather than an empty list, so callers must check for null.
        if (materialPrices == null || materialPrices.isEmpty()) {
            materialPrices = null;
        }
        return materialPrices;

    }

    public GroupMaterialPrice loadByPrice(String price) {
        List<GroupMaterialPrice> materialPrices = dao.queryBuilder().where(GroupMaterialPriceDao.Properties.Price.eq(price)).list();
        // size() <= 0 acts as the empty check here; the first matching row is returned, otherwise
        // null.
        return materialPrices == null || materialPrices.size() <= 0 ? null : materialPrices.get(0);
    }
}
