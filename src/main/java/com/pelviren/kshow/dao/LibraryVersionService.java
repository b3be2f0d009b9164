/*
 * Reads LibraryVersion rows per user through a lazily created singleton over the session's
 * LibraryVersionDao. Two methods return every row for a user and a given Sid. Two others sort by
 * Sid descending and take the first row, so they yield the row with the highest Sid.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.LibraryVersion;
import com.pelviren.kshow.model.LibraryVersionDao;
import com.pelviren.kshow.util.ListUtil;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

public class LibraryVersionService extends AbstractDaoService<LibraryVersion> {

    private static LibraryVersionService instance;

    protected LibraryVersionService(AbstractDao<LibraryVersion, Long> dao) {
        super(dao);
    }

    public static LibraryVersionService getInstance() {
        if (instance == null) {
            instance = new LibraryVersionService(daoSession.getLibraryVersionDao());
        }
        return instance;
    }

    /**
     * Returns a list, not a single row: every row for the user with this Sid, in no set order.
     */
    public List<LibraryVersion> loadOne(String userName, String sid) {
        List<LibraryVersion> libraryVersions = dao.queryBuilder()
                .where(LibraryVersionDao.Properties.UserName.eq(userName),
                        LibraryVersionDao.Properties.Sid.eq(sid))
                .list();
        return libraryVersions;
    }

    public LibraryVersion loadFirst(String userName) {
        // Sorting Sid descending puts the largest Sid first; rows that share that Sid come back in
        // an order the query does not fix.
        List<LibraryVersion> libraryVersions = dao.queryBuilder()
                .where(LibraryVersionDao.Properties.UserName.eq(userName))
                .orderDesc(LibraryVersionDao.Properties.Sid)
                .list();
        return ListUtil.isListEmpty(libraryVersions) ? null : libraryVersions.get(0);
    }

    public LibraryVersion loadLast(String userName) {
        // Adds Id descending as a tie-break, so the row with the largest Id wins among rows with
        // the highest Sid; for example, (Sid 3, Id 5) and (Sid 3, Id 9) give the Id 9 row.
        List<LibraryVersion> libraryVersions = dao.queryBuilder()
                .where(LibraryVersionDao.Properties.UserName.eq(userName))
                .orderDesc(LibraryVersionDao.Properties.Sid)
                .orderDesc(LibraryVersionDao.Properties.Id)
                .list();
        return ListUtil.isListEmpty(libraryVersions) ? null : libraryVersions.get(0);
    }

    public List<LibraryVersion> loadLibraryVersion(String userName, String version) {
        // Applies the same filter as loadOne, with the version argument matched against the Sid
        // column.
        List<LibraryVersion> libraryVersions = dao.queryBuilder()
                .where(LibraryVersionDao.Properties.UserName.eq(userName),
                        LibraryVersionDao.Properties.Sid.eq(version))
                .list();
        return libraryVersions;
    }

}
