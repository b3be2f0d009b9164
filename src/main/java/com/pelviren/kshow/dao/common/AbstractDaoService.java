/*
 * Generic base for the entity services: it holds one greenDAO DAO keyed by Long and carries out
 * the IDaoService calls through it. Subclasses pass in their DAO from the shared static session
 * and add their own queries. The raw-SQL helpers loadOne(String) and loadAll(String) assume the
 * table has SID and USER_NAME columns.
 */
package com.pelviren.kshow.dao.common;

import com.pelviren.kshow.model.DaoSession;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

public abstract class AbstractDaoService<T> implements IDaoService<T> {

    /**
     * Static, so it is fetched once when the class loads and is shared by every subclass.
     */
    protected static DaoSession daoSession = GreenDaoUtil.getDaoSession();
    protected AbstractDao<T, Long> dao;

    // 构造方法，这里为子类提供一个dao类型的引用
    protected AbstractDaoService(AbstractDao<T, Long> dao) {
        this.dao = dao;
    }

    @Override
    public long save(T entity) {
        // insertOrReplace overwrites a row with the same key, so save also serves as an update;
        // the returned value is the row id.
        long insert = dao.insertOrReplace(entity);
        return insert;
    }

    /**
     * 批量保存
     */
    @Override
    public void saveList(final List<T> entities) {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        // Running the loop in one transaction makes the batch all-or-nothing and avoids a commit
        // for each row.
        dao.getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < entities.size(); i++) {
                    T n = entities.get(i);
                    dao.insertOrReplace(n);
                }
            }
        });
    }


    /**
     * 删除一个，根据主键
     */
    @Override
    public void deleteOne(long id) {
        dao.deleteByKey(id);
    }

    @Override
    public void deleteOne(T entity) {
        dao.delete(entity);
    }

    @Override
    public void deleteAll() {
        dao.deleteAll();
    }

    /**
     * 批量删除
     */
    @Override
    public void deleteList(List<T> entities) {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        dao.deleteInTx(entities);
    }

    /**
     * 更新一条记录
     */
    @Override
    public void update(T entity) {
        dao.update(entity);
    }

    /**
     * 查询一条(按主键查询)
     */
    @Override
    public T loadOne(long id) {
        return dao.load(id);
    }

    public T loadOne(String sid) {

        // Returns null when no row has this SID; otherwise the first match.
        List<T> list = query("where SID = ?", sid);
        return list == null || list.size() == 0 ? null : list.get(0);
    }

    /**
     * 查询所有
     */
    @Override
    public List<T> loadAll() {
        return dao.loadAll();
    }

    public List<T> loadAll(String userName) {
        List<T> list = query("where USER_NAME = ?", userName);
        return list;
    }

    /**
     * 根据条件查询
     */
    @Override
    public List<T> query(String where, String... params) {
        return dao.queryRaw(where, params);
    }


}
