/*
 * Reads LinkmanEntity rows through a lazily created singleton over the session's LinkmanEntityDao,
 * adding one lookup that lists the contacts stored for a given Userid.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.LinkmanEntity;
import com.pelviren.kshow.model.LinkmanEntityDao;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

public class LinkmanService extends AbstractDaoService<LinkmanEntity> {

    private static LinkmanService instance;

    protected LinkmanService(AbstractDao<LinkmanEntity, Long> dao) {
        super(dao);
    }

    public static LinkmanService getInstance() {
        if (instance == null) {
            instance = new LinkmanService(daoSession.getLinkmanEntityDao());
        }
        return instance;
    }


    public List<LinkmanEntity> loadAllLinkman(String id) {
        // Filters on the Userid column with the given id and returns the list exactly as the query
        // produced it, with no ordering and no empty-to-null conversion.
        List<LinkmanEntity> praises = dao
                .queryBuilder()
                .where(LinkmanEntityDao.Properties.Userid.eq(id))
                .list();
        return praises;
    }

}
