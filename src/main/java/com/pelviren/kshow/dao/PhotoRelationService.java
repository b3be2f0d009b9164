/*
 * Keeps one shared service over the PhotoRelation DAO and finds the record stored for a public
 * URL.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.PhotoRelation;
import com.pelviren.kshow.model.PhotoRelationDao;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

public class PhotoRelationService extends AbstractDaoService<PhotoRelation> {
    private static PhotoRelationService instance;

    /**
     * Takes the DAO without type arguments and passes it to the base class typed on PhotoRelation.
     */
    protected PhotoRelationService(AbstractDao dao) {
        super(dao);
    }

    public static PhotoRelationService getInstance(){
        if(instance==null)
        {
            instance=new PhotoRelationService(daoSession.getPhotoRelationDao());
        }
        return instance;
    }

    /**
     * 通过公开链接查找已上传版面信息
     * @param publicUrl
     */
    public PhotoRelation loadPhotoRelation(String publicUrl){
        // PublicUrl is compared as a whole string; when several rows share it, the first one
        // returned is used.
        List<PhotoRelation> photoRelations=dao.queryBuilder()
                .where(PhotoRelationDao.Properties.PublicUrl.eq(publicUrl))
                .list();
        // No match gives null rather than an empty result.
        return (photoRelations.isEmpty())?null:photoRelations.get(0);
    }

}
