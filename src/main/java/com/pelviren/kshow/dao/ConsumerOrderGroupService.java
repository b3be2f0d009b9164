/*
 * Reads ConsumerOrderGroup rows through one lazily created service bound to the shared
 * daoSession's ConsumerOrderGroupDao, adding two filtered queries to the inherited
 * AbstractDaoService operations. Both queries build a greenDAO query, run it with list(), and turn
 * an empty result into null, so callers must null-check rather than test for an empty list.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.ConsumerOrderGroup;
import com.pelviren.kshow.model.ConsumerOrderGroupDao;

import de.greenrobot.dao.AbstractDao;

import java.util.Arrays;
import java.util.List;

public class ConsumerOrderGroupService extends AbstractDaoService<ConsumerOrderGroup> {

    private static ConsumerOrderGroupService instance;

    protected ConsumerOrderGroupService(AbstractDao<ConsumerOrderGroup, Long> dao) {
        super(dao);
    }

    /**
     * Builds the service on the first call from the static daoSession and hands back that same
     * object on every later call.
     */
    public static ConsumerOrderGroupService getInstance() {
        if (instance == null) {
            instance = new ConsumerOrderGroupService(daoSession.getConsumerOrderGroupDao());
        }
        return instance;
    }

    public List<ConsumerOrderGroup> loadOfflineData() {
        List<ConsumerOrderGroup> offflineDatas = dao
                .queryBuilder()
                .where(ConsumerOrderGroupDao.Properties.Offline.eq(1))
                .list();

        if (offflineDatas == null || offflineDatas.size() == 0) {
            offflineDatas = null;
        }
        return offflineDatas;
    }

    public List<ConsumerOrderGroup> loadMeasureData(String state) {
        // state is a comma-separated list of MeasureState values; for example "2,3" splits into
        // ["2","3"] and matches rows in either state, while a null state throws before any query
        // runs.
        String[] split = state.split(",");
        List<String> strings = Arrays.asList(split);
        List<ConsumerOrderGroup> offflineDatas = dao
                .queryBuilder()
                .where(ConsumerOrderGroupDao.Properties.MeasureState.in(strings))
                .list();

        if (offflineDatas == null || offflineDatas.size() == 0) {
            offflineDatas = null;
        }
        return offflineDatas;
    }
}
