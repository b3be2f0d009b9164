/*
 * Loads Library rows for one user through a lazily created singleton over the session's
 * LibraryDao. Every query here keeps only the user's rows whose IsOpen column equals "0" and sorts
 * them by Priority ascending. The two single-row lookups then take the first row, and loadAll
 * returns the whole list.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.Library;
import com.pelviren.kshow.model.LibraryDao;
import com.pelviren.kshow.util.ListUtil;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

public class LibraryService extends AbstractDaoService<Library> {

    private static LibraryService instance;

    protected LibraryService(AbstractDao<Library, Long> dao) {
        super(dao);
    }

    public static LibraryService getInstance() {
        if (instance == null) {
            instance = new LibraryService(daoSession.getLibraryDao());
        }
        return instance;
    }

    /**
     * Conditions passed to where are joined with AND; the matching library with the lowest
     * Priority is returned, or null when ListUtil.isListEmpty reports the list as empty.
     */
    public Library loadBySid(String userName, String sid) {
        List<Library> libraries = dao.queryBuilder()
                .where(LibraryDao.Properties.UserName.eq(userName), LibraryDao.Properties.Sid.eq(sid), LibraryDao.Properties.IsOpen.eq("0"))
                .orderAsc(LibraryDao.Properties.Priority)
                .list();
        return ListUtil.isListEmpty(libraries) ? null : libraries.get(0);
    }

    /**
     * Uses the same filter and ordering as loadBySid, but matches on Name instead of Sid.
     */
    public Library loadByName(String userName, String libName) {
        List<Library> libraries = dao.queryBuilder()
                .where(LibraryDao.Properties.UserName.eq(userName), LibraryDao.Properties.IsOpen.eq("0"), LibraryDao.Properties.Name.eq(libName))
                .orderAsc(LibraryDao.Properties.Priority)
                .list();
        return ListUtil.isListEmpty(libraries) ? null : libraries.get(0);
    }
    @Override
    public List<Library> loadAll(String userName) {
        // Unlike the single-row lookups, the full sorted list is returned unchanged.
        List<Library> libraries = dao.queryBuilder()
                .where(LibraryDao.Properties.UserName.eq(userName), LibraryDao.Properties.IsOpen.eq("0"))
                .orderAsc(LibraryDao.Properties.Priority)
                .list();
        return libraries;
    }

}
