/*
 * Declares the generic persistence contract, keyed by long ids, that AbstractDaoService fulfils
 * for every entity service.
 */
package com.pelviren.kshow.dao.common;

import java.util.List;

/**
 * IDaoService接口，主要是定义了增删改查的方法，实现在AbstractDaoService中，
 * 子类只负责实现自己的业务
 */
public interface IDaoService<T> {

    public long save(T entity);

    public void saveList(List<T> entities);

    public void deleteOne(long id);

    public void deleteOne(T entity);

    public void deleteAll();

    public void deleteList(List<T> entities);

    public void update(T entity);

    public T loadOne(long id);

    public List<T> loadAll();

    /**
     * where is a raw SQL clause whose ? placeholders are bound in order from selectionArg.
     */
    public List<T> query(String where, String... selectionArg);
}
