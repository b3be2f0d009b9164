/*
 * Reads GridBom rows through one lazily created service over the session's GridBomDao, replacing
 * the inherited loadOne with a lookup on the Gbid column.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.GridBom;
import com.pelviren.kshow.model.GridBomDao;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

public class GridBomService extends AbstractDaoService<GridBom> {

    private static GridBomService instance;

    protected GridBomService(AbstractDao<GridBom, Long> dao) {
        super(dao);
    }

    public static GridBomService getInstance() {
        if (instance == null) {
            instance = new GridBomService(daoSession.getGridBomDao());
        }
        return instance;
    }

    /**
     * 根据Id获取bom
     */
    @Override
    public GridBom loadOne(String gbid) {
        // Queries by the Gbid column rather than the Long primary key; the first matching row is
        // returned, or null when none match.
        List<GridBom> resultList = dao.queryBuilder().where(GridBomDao.Properties.Gbid.eq(gbid)).list();
        return resultList != null && resultList.size() != 0 ? resultList.get(0) : null;
    }
}
