/*
 * Keeps one shared service over the greenDAO MaterialPrice DAO and finds price rows by their Cids
 * value.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.MaterialPrice;
import com.pelviren.kshow.model.MaterialPriceDao;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

public class MaterialPriceService extends AbstractDaoService<MaterialPrice> {
    private static MaterialPriceService instance;

    protected MaterialPriceService(AbstractDao<MaterialPrice, Long> dao) {
        super(dao);
    }

    /**
     * The instance is built once on first use from daoSession.getMaterialPriceDao(), so the
     * session must be ready before the first call.
     */
    public static MaterialPriceService getInstance(){
        if(instance==null)
        {
            MaterialPriceDao materialPriceDao=daoSession.getMaterialPriceDao();
            instance=new MaterialPriceService(materialPriceDao);
        }
        return instance;
    }

    /**
     * 查找相同的余料价格
     */
    public List<MaterialPrice> loadBycid(String cids)
    {
        // Cids is compared as a whole string, so the caller must pass it in exactly the form it
        // was stored.
        List<MaterialPrice> materialPrices=dao.queryBuilder()
                .where(MaterialPriceDao.Properties.Cids.eq(cids))
                .list();
        // An empty result is turned into null, so callers test for null rather than for an empty
        // list.
        if(materialPrices==null||materialPrices.isEmpty())
        {
            materialPrices=null;
        }
        return materialPrices;
    }
}
