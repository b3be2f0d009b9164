/*
 * Reads CompanyPhoto rows for a user through one lazily created service over the session's
 * CompanyPhoto DAO. Lookups filter by user name and brand name, find the brand of the photo with
 * the highest Id, or locate the current background photo by type and name.
 */
package com.pelviren.kshow.dao;

import com.pelviren.kshow.dao.common.AbstractDaoService;
import com.pelviren.kshow.model.CompanyPhoto;
import com.pelviren.kshow.model.CompanyPhotoDao;
import com.pelviren.kshow.util.ListUtil;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

public class CompanyPhotoService extends AbstractDaoService<CompanyPhoto> {

	private static CompanyPhotoService instance;

	protected CompanyPhotoService(AbstractDao<CompanyPhoto, Long> dao) {
		super(dao);
	}

	public static CompanyPhotoService getInstance() {
		if (instance == null) {
			instance = new CompanyPhotoService(daoSession.getCompanyPhotoDao());
		}
		return instance;
	}

	public List<CompanyPhoto> loadByBrand(String userName, String brandName) {
		List<CompanyPhoto> companyPhotos = dao.queryBuilder().where(CompanyPhotoDao.Properties.UserName.eq(userName), CompanyPhotoDao.Properties.BrandName.eq(brandName)).list();
		return companyPhotos;
	}

	/**
	 * Returns every photo of the user; no brand condition is applied.
	 */
	public List<CompanyPhoto> loadByBrand1(String userName) {
		List<CompanyPhoto> companyPhotos = dao.queryBuilder().where(CompanyPhotoDao.Properties.UserName.eq(userName)).list();
		return companyPhotos;
	}

	/**
	 * Sorts by Id descending so the first row has the highest Id, then runs loadByBrand with that
	 * row's brand name. For Ids 3 (brand A) and 7 (brand B), it returns all of the user's brand B
	 * photos. With no photos, the empty list is returned unchanged.
	 */
	public List<CompanyPhoto> loadFirst(String userName) {
		List<CompanyPhoto> companyPhotos = dao.queryBuilder().where(CompanyPhotoDao.Properties.UserName.eq(userName)).orderDesc(CompanyPhotoDao.Properties.Id).list();
		if (companyPhotos != null && companyPhotos.size() > 0) {
			CompanyPhoto companyPhoto = companyPhotos.get(0);
			String brandName = companyPhoto.getBrandName();
			return loadByBrand(userName, brandName);
		}else{
			return companyPhotos;
		}
	}


	public  CompanyPhoto loadCurrBG(String userName){
		// Matches the user's photos of type "4" named "currentBG". Returns the first one, or null
		// when ListUtil reports the list empty.
		List<CompanyPhoto> companyPhotos = dao.queryBuilder().where(CompanyPhotoDao.Properties.UserName.eq(userName),CompanyPhotoDao.Properties.Type.eq("4"),CompanyPhotoDao.Properties.Name.eq("currentBG")).list();
		return ListUtil.isListEmpty(companyPhotos)?null:companyPhotos.get(0);
	}
}
