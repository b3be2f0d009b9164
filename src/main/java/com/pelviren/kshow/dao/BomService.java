/*
 * Queries Bom rows by Sid, name, Cid list, Sid list, change flag, style or the IsChanging value
 * "4", through one lazily built service over the session's BomDao. Every query except loadFirst is
 * limited to one user name.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.Bom;
import com.pelviren.kshow.model.BomDao;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

public class BomService extends AbstractDaoService<Bom> {
    private static BomService instance;

    protected BomService(AbstractDao<Bom, Long> dao) {
        super(dao);
    }

    public static BomService getInstance() {
        if (instance == null) {
            instance = new BomService(daoSession.getBomDao());
        }
        return instance;
    }

    /**
     * Returns the first of this user's rows with the given Sid, or null when there is none.
     */
    public Bom loadOne(String userName, String sid) {
        List<Bom> boms = dao.queryBuilder().where(BomDao.Properties.UserName.eq(userName), BomDao.Properties.Sid.eq(sid)).list();
        return (boms != null && boms.size() > 0) ? boms.get(0) : null;

    }

    /**
     * The two where calls are combined with AND, so this matches rows of userName whose IsChanging
     * equals isChange.
     */
    public List<Bom> loadAllBomIsChange(String userName, String isChange) {
        List<Bom> boms = dao.queryBuilder().where(BomDao.Properties.UserName.eq(userName)).where(BomDao.Properties.IsChanging.eq(isChange)).list();
        return boms;
    }

    public Bom loadOneByName(String userName, String name) {
        List<Bom> boms = dao.queryBuilder().where(BomDao.Properties.UserName.eq(userName), BomDao.Properties.Name.eq(name)).list();
        return (boms != null && boms.size() > 0) ? boms.get(0) : null;
    }
    public List<Bom> loadbyCidList(String username, List<String> cidList) {
        return dao.queryBuilder().where(BomDao.Properties.UserName.eq(username), BomDao.Properties.Cid.in(cidList)).list();
    }

    /**
     * Unlike loadbyCidList, this sorts results by Name ascending.
     */
    public List<Bom> loadBySidList(String username, List<String> bidList) {
        return dao.queryBuilder().where(BomDao.Properties.UserName.eq(username), BomDao.Properties.Sid.in(bidList)).orderAsc(BomDao.Properties.Name).list();
    }

    /**
     * Keeps only rows whose StyleId is neither SQL NULL nor the text "null", so a StyleId stored
     * as the word "null" also counts as unset.
     */
    public List<Bom> loadAllStyledBom(String userName) {
        return dao.queryBuilder().where(BomDao.Properties.UserName.eq(userName), BomDao.Properties.StyleId.isNotNull(), BomDao.Properties.StyleId.notEq("null")).list();
    }

    public List<Bom> loadKitChenBoms(String username) {
        // isChanging  =4  表示橱柜的bom
        return dao.queryBuilder().where(BomDao.Properties.UserName.eq(username), BomDao.Properties.IsChanging.eq("4")).orderAsc(BomDao.Properties.Name).list();
    }
    /**
     * Has no filter and no ordering, so the row returned is whichever the database yields first,
     * from any user. Returns null when the table is empty.
     */
    public  Bom loadFirst(){
        List<Bom> boms = dao.queryBuilder().limit(1).list();
        return (boms != null && boms.size() > 0) ? boms.get(0) : null;
    }
}
