/*
 * Shared service for ThreeDHallPhoto rows that adds nothing beyond the base class's generic save,
 * delete and load methods, reached through getInstance.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.ThreeDHallPhoto;

import de.greenrobot.dao.AbstractDao;

public class ThreeDPhotoService extends AbstractDaoService<ThreeDHallPhoto> {
    private static ThreeDPhotoService instance;

    protected ThreeDPhotoService(AbstractDao<ThreeDHallPhoto, Long> dao) {
        super(dao);
    }

    /**
     * Built on the first call from the session's ThreeDHallPhoto DAO.
     */
    public static ThreeDPhotoService getInstance() {
        if (instance == null) {
            instance = new ThreeDPhotoService(daoSession.getThreeDHallPhotoDao());
        }
        return instance;
    }
}
