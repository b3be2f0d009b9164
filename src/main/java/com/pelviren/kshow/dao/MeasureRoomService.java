/*
 * Manages MeasureRoom rows through one shared service: deletes and loads split by the IsOffline
 * flag, loads of the rooms under one Mid, and a batch delete. The Mid display query hides rows
 * whose IsDelete is true, while the offline loads do not check IsDelete.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.MeasureRoom;
import com.pelviren.kshow.model.MeasureRoomDao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class MeasureRoomService extends AbstractDaoService<MeasureRoom> {

    private static MeasureRoomService instance;

    protected MeasureRoomService(AbstractDao<MeasureRoom, Long> dao) {
        super(dao);
    }

    public static MeasureRoomService getInstance(){
        if(instance==null)
        {
            instance= new MeasureRoomService(daoSession.getMeasureRoomDao());
        }
        return instance;
    }

    /**
     * 删除所有联网数据
     */
    public void deleteOnLineData()
    {
        // As with deleteOffLineData's eq(true), rows whose IsOffline is NULL match neither delete
        // and stay in the table.
        QueryBuilder<MeasureRoom> queryBuilder=dao.queryBuilder();
        DeleteQuery<MeasureRoom> deleteQuery=queryBuilder.where(MeasureRoomDao.Properties.IsOffline
                .notEq(true)).buildDelete();
        deleteQuery.executeDeleteWithoutDetachingEntities();
    }

    /**
     * 删除所有离线数据
     */
    public void deleteOffLineData()
    {
        QueryBuilder<MeasureRoom> queryBuilder=dao.queryBuilder();
        DeleteQuery<MeasureRoom> deleteQuery=queryBuilder.where(MeasureRoomDao.Properties.IsOffline
                .eq(true)).buildDelete();
        deleteQuery.executeDeleteWithoutDetachingEntities();
    }

    public List<MeasureRoom> loadByMid(String mid)
    {
        // Conditions passed together to where are joined with AND; IsDelete.notEq(true) hides
        // rooms flagged as deleted, and CreateTime descending puts the newest room first.
        return dao.queryBuilder().where(
                MeasureRoomDao.Properties.Mid.eq(mid),
                MeasureRoomDao.Properties.IsDelete.notEq(true))
                .orderDesc(MeasureRoomDao.Properties.CreateTime).list();
    } 
    
    public List<MeasureRoom> loadOfflineData()
    {
        // Returns every offline room regardless of Mid or IsDelete, in no set order.
        return dao.queryBuilder().where(
                MeasureRoomDao.Properties.IsOffline.eq(true))
                .list();
    }

    public List<MeasureRoom> loadOfflineByMid(String mid)
    {
        // Both conditions must hold, giving the offline rooms of one Mid, including rows flagged
        // IsDelete and in no set order.
        return dao.queryBuilder().where(
                MeasureRoomDao.Properties.IsOffline.eq(true),
                MeasureRoomDao.Properties.Mid.eq(mid))
                .list();
    }

    /**
     * deleteInTx removes all given rooms inside one transaction, so they are deleted together or
     * not at all.
     */
    @Override
    public void deleteList(List<MeasureRoom> deleteList) {
        dao.deleteInTx(deleteList);
    }
}
