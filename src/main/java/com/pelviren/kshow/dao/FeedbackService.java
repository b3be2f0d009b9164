/*
 * Stores and reads Feedback rows through one lazily created service over the session's
 * FeedbackDao, narrowing the inherited per-user loadAll to a filtered, time-ordered query.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.Feedback;
import com.pelviren.kshow.model.FeedbackDao;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

public class FeedbackService extends AbstractDaoService<Feedback> {

    private static FeedbackService instance;

    protected FeedbackService(AbstractDao<Feedback, Long> dao) {
        super(dao);
    }

    public static FeedbackService getInstance() {
        if (instance == null) {
            instance = new FeedbackService(daoSession.getFeedbackDao());
        }
        return instance;
    }

    @Override
    public List<Feedback> loadAll(String userName) {
        // Keeps only rows whose UserName equals userName and orders them by FeedbackTime
        // descending, so the newest feedback comes first in the returned list.
        List<Feedback> feedback = dao
                .queryBuilder()
                .where(FeedbackDao.Properties.UserName.eq(userName))
                .orderDesc(FeedbackDao.Properties.FeedbackTime)
                .list();
        return feedback;
    }
}
