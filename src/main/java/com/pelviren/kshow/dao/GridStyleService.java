/*
 * Loads GridStyle rows through a singleton over the session's GridStyleDao; because the
 * constructor is private, getInstance is the only way to obtain the service.
 */
package com.pelviren.kshow.dao;

import android.text.TextUtils;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.GridStyle;
import com.pelviren.kshow.model.GridStyleDao;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

public class GridStyleService extends AbstractDaoService<GridStyle> {

    private static GridStyleService instance;

    private GridStyleService(AbstractDao<GridStyle, Long> dao) {
        super(dao);
    }

    public static GridStyleService getInstance() {
        if (instance == null) {
            instance = new GridStyleService(daoSession.getGridStyleDao());
        }
        return instance;
    }

    public List<GridStyle> loadByStyleId(String styleId) {
        // TextUtils.isEmpty treats both null and zero-length text as empty, so a missing styleId
        // returns null without querying; otherwise matches come back sorted by Priority ascending.
        if (TextUtils.isEmpty(styleId)) return null;

        return dao.queryBuilder().where(GridStyleDao.Properties.StyleId.eq(styleId)).orderAsc(GridStyleDao.Properties.Priority)
                .list();
    }
}
