/*
 * Stores and queries MeasureUser rows, each tied to an owner through Uid, behind one lazily
 * created service. Lists shown to a user filter on Uid and drop rows whose IsDelete is true, then
 * split on Completed ("1" versus anything else) or match a search key. Offline rows are handled
 * separately through IsOffline, and the batch delete and update each run as one transaction.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.MeasureUser;
import com.pelviren.kshow.model.MeasureUserDao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.Collection;
import java.util.List;

public class MeasureUserService extends AbstractDaoService<MeasureUser> {

    private static MeasureUserService instance;

    protected MeasureUserService(AbstractDao<MeasureUser, Long> dao) {
        super(dao);
    }

    public static MeasureUserService getInstance(){
        if(instance==null)
        {
            instance= new MeasureUserService(daoSession.getMeasureUserDao());
        }
        return instance;
    }

    /**
     * 删除所有联网数据
     */
    public void deleteOnLineData()
    {
        QueryBuilder<MeasureUser> queryBuilder=dao.queryBuilder();
        DeleteQuery<MeasureUser> deleteQuery=queryBuilder.where(MeasureUserDao.Properties.IsOffline
                .notEq(true)).buildDelete();
        // Deletes in the database without detaching entities the session already holds.
        deleteQuery.executeDeleteWithoutDetachingEntities();
    }

    /**
     * 删除所有离线数据
     */
    public void deleteOffLineData()
    {
        QueryBuilder<MeasureUser> queryBuilder=dao.queryBuilder();
        DeleteQuery<MeasureUser> deleteQuery=queryBuilder.where(MeasureUserDao.Properties.IsOffline
                .eq(true)).buildDelete();
        deleteQuery.executeDeleteWithoutDetachingEntities();
    }

    /**
     * deleteInTx removes all listed users in one transaction.
     */
    @Override
    public void deleteList(List<MeasureUser> deleteList) {
        dao.deleteInTx(deleteList);
    }

    public List<MeasureUser> loadByLike(String key,String uid)
    {
        // Wrapping the key in % lets LIKE match it anywhere in the text: key "13" becomes "%13%",
        // which matches a phone such as "5813". A % or _ inside the key also acts as a wildcard.
        String likeKey="%"+key+"%";
        QueryBuilder<MeasureUser> queryBuilder=dao.queryBuilder();
        // Uid and IsDelete must both hold, and at least one of Name, Phone or Address must match
        // the pattern; qb.or builds that inner OR group.
        queryBuilder.where(
                MeasureUserDao.Properties.Uid.eq(uid),
                MeasureUserDao.Properties.IsDelete.notEq(true),
                queryBuilder.or(
                        MeasureUserDao.Properties.Name.like(likeKey),
                        MeasureUserDao.Properties.Phone.like(likeKey),
                        MeasureUserDao.Properties.Address.like(likeKey)
                )
        );
        List<MeasureUser>  measureUsers = queryBuilder.list();
        return measureUsers;
    }

    public List<MeasureUser> loadOffLineByUid(String uid)
    {
        // Offline users of one owner, without the IsDelete filter the display queries apply.
        return dao.queryBuilder().where(
                MeasureUserDao.Properties.Uid.eq(uid),
                MeasureUserDao.Properties.IsOffline.eq(true))
                .list();
    }

    public List<MeasureUser> loadByIds(Collection<?> ids)
    {
        // Id.in turns the collection into an SQL IN list; ids with no row are skipped, so the
        // result can be shorter than ids.
        return dao.queryBuilder().where(
                MeasureUserDao.Properties.Id.in(ids))
                .list();
    }

    /**
     * 查找所有已完成量尺任务的用户
     * @param uid
     * @return
     */
    public List<MeasureUser> loadAllCompleted(String uid)
    {
        // Completed is compared with the string "1"; any other value, including NULL, is left out
        // here and picked up by loadAllByUid.
        return dao.queryBuilder().where(
                MeasureUserDao.Properties.Uid.eq(uid),
                MeasureUserDao.Properties.IsDelete.notEq(true),
                MeasureUserDao.Properties.Completed.eq("1"))
                .orderDesc(MeasureUserDao.Properties.CreateTime).list();
    }


    public List<MeasureUser> loadAllByUid(String uid)
    {
        // Counterpart of loadAllCompleted; a null Completed (a customer just added) counts as not done.
        QueryBuilder<MeasureUser> qb = dao.queryBuilder();
        // isNull is needed because in SQL NULL <> '1' is not true, so notEq alone would drop rows
        // whose Completed is NULL.
        return qb.where(
                MeasureUserDao.Properties.Uid.eq(uid),
                MeasureUserDao.Properties.IsDelete.notEq(true),
                qb.or(MeasureUserDao.Properties.Completed.isNull(), MeasureUserDao.Properties.Completed.notEq("1")))
                .orderDesc(MeasureUserDao.Properties.CreateTime).list();
    }

    /**
     * updateInTx writes every entity in the list within one transaction, matching rows by their
     * key.
     */
    public void updateList(List<MeasureUser> deleteList) {
        dao.updateInTx(deleteList);
    }
}
