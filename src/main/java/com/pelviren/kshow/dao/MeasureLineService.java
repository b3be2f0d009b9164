/*
 * Manages stored MeasureLine rows through one shared service: bulk deletes split by the IsOffline
 * flag, and deleting or loading all lines that share an Rid. Each delete runs as a single SQL
 * DELETE built by greenDAO's DeleteQuery.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.MeasureLine;
import com.pelviren.kshow.model.MeasureLineDao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class MeasureLineService extends AbstractDaoService<MeasureLine> {

    private static MeasureLineService instance;

    protected MeasureLineService(AbstractDao<MeasureLine, Long> dao) {
        super(dao);
    }

    public static MeasureLineService getInstance(){
        if(instance==null)
        {
            instance= new MeasureLineService(daoSession.getMeasureLineDao());
        }
        return instance;
    }

    /**
     * 删除所有联网数据
     */
    public void deleteOnLineData()
    {
        // notEq(true) removes rows whose IsOffline is false; a NULL flag fails both this
        // comparison and the eq(true) in deleteOffLineData, so such rows survive both deletes.
        QueryBuilder<MeasureLine> queryBuilder=dao.queryBuilder();
        DeleteQuery<MeasureLine> deleteQuery=queryBuilder.where(MeasureLineDao.Properties.IsOffline
                .notEq(true)).buildDelete();
        // Rows are removed in the database only; entities the session has already loaded stay in
        // its identity scope and are not detached.
        deleteQuery.executeDeleteWithoutDetachingEntities();
    }

    /**
     * 删除所有离线数据
     */
    public void deleteOffLineData()
    {
        QueryBuilder<MeasureLine> queryBuilder=dao.queryBuilder();
        DeleteQuery<MeasureLine> deleteQuery=queryBuilder.where(MeasureLineDao.Properties.IsOffline
                .eq(true)).buildDelete();
        deleteQuery.executeDeleteWithoutDetachingEntities();
    }

    public void deleteByRid(String rid)
    {
        QueryBuilder<MeasureLine> queryBuilder=dao.queryBuilder();
        // Deletes every line with this Rid, which is the same set loadByRid returns.
        DeleteQuery<MeasureLine> deleteQuery=queryBuilder.where(MeasureLineDao.Properties.Rid
                .eq(rid)).buildDelete();
        deleteQuery.executeDeleteWithoutDetachingEntities();
    }

    public List<MeasureLine> loadByRid(String rid)
    {
        return dao.queryBuilder().where(MeasureLineDao.Properties.Rid.eq(rid)).list();
    }

}
