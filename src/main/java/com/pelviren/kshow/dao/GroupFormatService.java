/*
 * Reads OrderGroupFormat rows through a lazily created singleton over the session's
 * OrderGroupFormatDao, offering a list lookup by Tid and a single-row lookup by Gid.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.OrderGroupFormat;
import com.pelviren.kshow.model.OrderGroupFormatDao;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

public class GroupFormatService extends AbstractDaoService<OrderGroupFormat> {

    private static GroupFormatService instance;

    protected GroupFormatService(AbstractDao<OrderGroupFormat, Long> dao) {
        super(dao);
    }

    public static GroupFormatService getInstance() {
        if (instance == null) {
            OrderGroupFormatDao dao = daoSession.getOrderGroupFormatDao();
            instance = new GroupFormatService(dao);
        }
        return instance;
    }

    public List<OrderGroupFormat> loadByTid(String tid) {
        List<OrderGroupFormat> groupFormats = dao.queryBuilder().where(OrderGroupFormatDao.Properties.Tid.eq(tid)).list();
        // An empty result is returned as null, so callers must null-check rather than test
        // isEmpty.
        if (groupFormats == null || groupFormats.isEmpty()) {
            groupFormats = null;
        }
        return groupFormats;
    }

    public OrderGroupFormat loadByfid(String fid) {
        // The fid argument is matched against the Gid column; the first row is returned, or null
        // when nothing matches.
        List<OrderGroupFormat> groupFormats = dao.queryBuilder().where(OrderGroupFormatDao.Properties.Gid.eq(fid)).list();
        return groupFormats == null || groupFormats.isEmpty() ? null : groupFormats.get(0);
    }
}
