/*
 * Finds LoginPhoto rows for a user through a lazily created singleton over the session's
 * LoginPhotoDao. The single-row lookups filter on user name plus type, the IsDefault flag or
 * brand, sort by Id descending, and return the first row, so the match with the largest Id wins.
 * The remaining methods list all of a user's photos or read the brand from one of them.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.LoginPhoto;
import com.pelviren.kshow.model.LoginPhotoDao;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

public class LoginPhotoService extends AbstractDaoService<LoginPhoto> {

    private static LoginPhotoService instance;

    protected LoginPhotoService(AbstractDao<LoginPhoto, Long> dao) {
        super(dao);
    }

    public static LoginPhotoService getInstance() {
        if (instance == null) {
            instance = new LoginPhotoService(daoSession.getLoginPhotoDao());
        }
        return instance;
    }

    /**
     * Requires IsDefault to equal "1" as well as a matching type; returns the match with the
     * largest Id, or null.
     */
    public LoginPhoto loadLoginPhotoWithType(String userName, String type) {
        List<LoginPhoto> loginPhotos = dao
                .queryBuilder()
                .where(LoginPhotoDao.Properties.UserName.eq(userName),
                        LoginPhotoDao.Properties.Type.eq(type),
                        LoginPhotoDao.Properties.IsDefault.eq("1"))
                .orderDesc(LoginPhotoDao.Properties.Id)
                .list();
        return loginPhotos != null && loginPhotos.size() > 0 ? loginPhotos.get(0) : null;
    }

    /**
     * Overload without a type: returns any default photo of the user, picking the largest Id
     * first, or null when there is none.
     */
    public LoginPhoto loadLoginPhotoWithType(String userName) {
        List<LoginPhoto> loginPhotos = dao
                .queryBuilder()
                .where(LoginPhotoDao.Properties.UserName.eq(userName),
                        LoginPhotoDao.Properties.IsDefault.eq("1"))
                .orderDesc(LoginPhotoDao.Properties.Id)
                .list();
        return loginPhotos != null && loginPhotos.size() > 0 ? loginPhotos.get(0) : null;
    }

    /**
     * Matches on brand and type but ignores IsDefault, so a photo that is not the default can be
     * returned.
     */
    public LoginPhoto loadLoginPhotoWithBrand(String userName, String brand, String type) {
        List<LoginPhoto> loginPhotos = dao
                .queryBuilder()
                .where(LoginPhotoDao.Properties.UserName.eq(userName),
                        LoginPhotoDao.Properties.Type.eq(type),
                        LoginPhotoDao.Properties.Brand.eq(brand))
                .orderDesc(LoginPhotoDao.Properties.Id)
                .list();
        return loginPhotos != null && loginPhotos.size() > 0 ? loginPhotos.get(0) : null;
    }

    public List<LoginPhoto> loadAllLoginPhoto(String userName) {
        // Reads through daoSession.getLoginPhotoDao() rather than the dao field and returns every
        // photo of the user, unordered.
        List<LoginPhoto> loginPhotos = daoSession.getLoginPhotoDao()
                .queryBuilder()
                .where(LoginPhotoDao.Properties.UserName.eq(userName)).list();
        return loginPhotos;
    }

    public String loadDefaultBrand(String userName) {
        List<LoginPhoto> loginPhotos = daoSession.getLoginPhotoDao()
                .queryBuilder()
                .where(LoginPhotoDao.Properties.UserName.eq(userName)).list();
        // Takes the brand of the first row from an unordered query, so when a user has several
        // photos, which one supplies the brand is not fixed; with no photos, "" is returned.
        return loginPhotos != null && loginPhotos.size() > 0 ? loginPhotos.get(0).getBrand() : "";
    }
}
