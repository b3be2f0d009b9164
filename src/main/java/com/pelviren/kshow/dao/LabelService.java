/*
 * Queries Label rows for one user through a lazily created singleton over the session's LabelDao,
 * filtering with a raw SQL condition.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.Label;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签dao
 */
public class LabelService extends AbstractDaoService<Label> {

    private static LabelService instance;

    protected LabelService(AbstractDao<Label, Long> dao) {
        super(dao);
    }

    public static LabelService getInstance() {
        if (instance == null) {
            instance = new LabelService(daoSession.getLabelDao());
        }
        return instance;
    }

    /**
     * 根据类型查询标签
     *
     * @param type     标签类型
     * @param userName 当前登陆用户
     */
    public List<Label> queryLabelByType(String type, String userName) {
        // This fragment is appended to greenDAO's WHERE clause, and its two ? placeholders are
        // bound in order to type and userName.
        String sql = " type=? and user_name = ?;";
        List<Label> list = dao.queryBuilder()
                .where(new WhereCondition.StringCondition(sql, String.valueOf(type), String.valueOf(userName))).list();
        // Never returns null: an empty result becomes a new ArrayList, so callers can iterate
        // directly.
        return list == null || list.isEmpty() ? new ArrayList<Label>() : list;
    }
}
