/*
 * Loads a user's CasePhoto rows for one case id through a single lazily created service over the
 * session's CasePhotoDao.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.CasePhoto;
import com.pelviren.kshow.model.CasePhotoDao;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

public class CasePhotoService extends AbstractDaoService<CasePhoto> {
    private static CasePhotoService instance;

    protected CasePhotoService(AbstractDao<CasePhoto, Long> dao) {
        super(dao);
    }

    public static CasePhotoService getInstance() {
        if (instance == null) {
            instance = new CasePhotoService(daoSession.getCasePhotoDao());
        }
        return instance;
    }

    /**
     * Both userName and cid must match. The list keeps database order and is empty when no row
     * matches.
     */
    public List<CasePhoto> loadByCaseId(String userName, String cid) {
        List<CasePhoto> casePhotos = dao.queryBuilder().where(CasePhotoDao.Properties.UserName.eq(userName), CasePhotoDao.Properties.Cid.eq(cid)).list();
        return casePhotos;
    }
}
