/*
 * Loads and deletes Room rows, mostly filtered by user name. loadRoomByCid goes through
 * RoomCatalogService to gather a catalog and its direct child catalogs, then loads this user's
 * rooms that sit in any of them. Lookups that return one room take the first match or null. Of the
 * list queries, only loadRoomByRidList sorts its result.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.Room;
import com.pelviren.kshow.model.RoomCatalog;
import com.pelviren.kshow.model.RoomDao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class RoomService extends AbstractDaoService<Room> {

    private static RoomService instance;

    protected RoomService(AbstractDao<Room, Long> dao) {
        super(dao);
    }

    /**
     * 先拉起全局变量中的daoSession再为每个实体获得Dao后，拼接加返回该实体自己的Service实例
     */
    public static RoomService getInstance() {
        if (instance == null) {
            instance = new RoomService(daoSession.getRoomDao());
        }
        return instance;
    }

    /**查询单条数据
     */
    public Room loadOneRoom(String sid,String userName) {
        List<Room> rooms = dao.queryBuilder()
                .where(RoomDao.Properties.UserName.eq(userName),RoomDao.Properties.Sid.eq(sid))
                .list();
        // No order is set, so when several rows match the user and sid, which one comes first is
        // not fixed.
        return rooms.size()==0 ? null : rooms.get(0) ;
    }

    /**
     * 查询房间  rid列表
     *
     * @return -- 房间信息列表
     */
    public List<Room> loadRoomByRidList(List<String> rids, String userName) {
        //在这个地方加 userName
        List<Room> rooms = dao.queryBuilder().
                where(RoomDao.Properties.UserName.eq(userName), RoomDao.Properties.Sid.in(rids))
                .orderAsc(RoomDao.Properties.Name)
                .list();
        // rids are matched against Sid, so the result is this user's rooms whose sid is in rids,
        // sorted by Name.
        return rooms;
    }

    /**
     * 查询房间  cid列表
     *
     * @return -- 房间信息列表
     */
    public List<Room> loadRoomByCidList(List<String> cids, String userName) {
        // Returns this user's rooms whose Cid is in cids, unsorted.
        List<Room> rooms = dao.queryBuilder()
                .where(RoomDao.Properties.UserName.eq(userName), RoomDao.Properties.Cid.in(cids))
                .list();
        return rooms;
    }

    /**
     * 查询该目录下的所有房间
     *
     * @param cid
     * @return
     */
    public List<Room> loadRoomByCid(String userName ,String cid) {
        RoomCatalogService roomCatalogService=RoomCatalogService.getInstance();
        // The result holds catalog cid plus the catalogs whose f_id is cid, so rooms in deeper
        // levels are left out. This catalog query does not filter by userName.
        List<RoomCatalog> roomCatlogs=roomCatalogService.loadRoomCatalogAndSonCatlog(cid);
        //拿到id集合 
        List<String> ids=new ArrayList<String>();
        for (RoomCatalog roomCatalog : roomCatlogs) {
            ids.add(roomCatalog.getSid());
        }
        // When no catalog is found the method returns null, not an empty list.
        if(ids.size()<1){
            return null;
        }else{
            return dao.queryBuilder().where(RoomDao.Properties.UserName.eq(userName), RoomDao.Properties.Cid.in(ids)).list();
        }

    }

    /**
     * 根据文件地址查询房间
     *
     * @param fileUrl
     * @return
     */
    public List<Room> loadByFileUrl(String userName, String fileUrl) {
        // Exact match on FileUrl for this user; several rooms can share one file address.
        List<Room> rooms = dao.queryBuilder()
                .where(RoomDao.Properties.UserName.eq(userName), RoomDao.Properties.FileUrl.eq(fileUrl))
                .list();
        return rooms;
    }

    /**
     * 加载该用户下所有房间
     *
     * @param userName
     * @return
     */
    public List<Room> loadAllRoom(String userName) {
        List<Room> rooms = dao.queryBuilder()
                .where(RoomDao.Properties.UserName.eq(userName))
                .list();
        return rooms;
    }

    /**
     * 删除cid不为777779的房间数据
     */
    public void deleteAllRoom() {

        // The delete covers rooms of every user. Rows whose Cid is NULL are also kept, because
        // SQL's <> is never true for NULL. Room objects already loaded stay in the identity scope,
        // since entities are not detached.
        QueryBuilder<Room> qb = dao.queryBuilder();
        //先按默认写 写成删除保留之前存的cid数据
        DeleteQuery<Room> dq = qb.where(RoomDao.Properties.Cid.notEq("777779")).buildDelete();
        dq.executeDeleteWithoutDetachingEntities();
    }

    public List<Room> loadRoomByCatalogId(String userName, String catalogId) {
        // Returns only the rooms placed directly in catalogId, unlike loadRoomByCid, which also
        // includes the direct child catalogs.
        List<Room> rooms = dao.queryBuilder().where(RoomDao.Properties.UserName.eq(userName),RoomDao.Properties.Cid.eq(catalogId)).list();
        return rooms;
    }
}
