/*
 * Serves DefaultOrderFormat rows through a lazily created singleton over the session's
 * DefaultOrderFormatDao, replacing the inherited loadAll with a priority-ordered query and adding
 * a lookup by name.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.DefaultOrderFormat;
import com.pelviren.kshow.model.DefaultOrderFormatDao;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

public class DefaultOrderFormatService extends AbstractDaoService<DefaultOrderFormat> {

    private static DefaultOrderFormatService instance;

    protected DefaultOrderFormatService(AbstractDao<DefaultOrderFormat, Long> dao) {
        super(dao);
    }

    public static DefaultOrderFormatService getInstance() {
        if (instance == null) {
            instance = new DefaultOrderFormatService(daoSession.getDefaultOrderFormatDao());
        }
        return instance;
    }

    @Override
    public List<DefaultOrderFormat> loadAll() {
        // No filter is applied, so every row is returned, sorted by Priority ascending so the
        // lowest priority value comes first.
        List<DefaultOrderFormat> DefaultOrderFormats = dao
                .queryBuilder()
                .orderAsc(DefaultOrderFormatDao.Properties.Priority)
                .list();
        return DefaultOrderFormats;
    }

    public DefaultOrderFormat loadByName(String name) {
        List<DefaultOrderFormat> DefaultOrderFormats = dao
                .queryBuilder()
                .where(DefaultOrderFormatDao.Properties.Name.eq(name))
                .list();
        // When several rows share the name, only the first one the query returns is used; no match
        // gives null.
        return DefaultOrderFormats == null || DefaultOrderFormats.size() == 0 ? null : DefaultOrderFormats.get(0);
    }
}
