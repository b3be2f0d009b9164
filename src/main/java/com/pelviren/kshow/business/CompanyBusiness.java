/*
 * Builds the company screens' data for the current user from singleton data services: catalogs,
 * videos, photos, company info and text rows. Each loader first calls getBrand, then picks a
 * user-wide query when the brand is empty or a brand query otherwise. Videos are photo records of
 * type "3", each mapped to a local file path under external storage, or a fallback folder when
 * storage is not mounted. getFontColor and getFontSize parse stored strings and fall back to
 * defaults. getCompanyTextList joins six fixed fields with extra name/value rows found by the
 * company's sid.
 */
package com.pelviren.kshow.business;

import android.graphics.Color;
import android.os.Environment;

import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.dao.CompanyInfoOtherService;
import com.pelviren.kshow.dao.CompanyInfoService;
import com.pelviren.kshow.dao.CompanyPhotoCatelogService;
import com.pelviren.kshow.dao.CompanyPhotoService;
import com.pelviren.kshow.dao.LoginPhotoService;
import com.pelviren.kshow.entity.CompanyTextItem;
import com.pelviren.kshow.model.CompanyInfo;
import com.pelviren.kshow.model.CompanyInfoOther;
import com.pelviren.kshow.model.CompanyPhoto;
import com.pelviren.kshow.model.CompanyVideo;
import com.pelviren.kshow.model.CompanyVideoCatelog;
import com.pelviren.kshow.model.LoginPhoto;
import com.pelviren.kshow.util.ListUtil;
import com.pelviren.kshow.util.StringUtils;
import com.pelviren.kshow2.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CompanyBusiness {

	/**
	 * Read once when the object is built; every method reads the current user through getUser_2 on
	 * it.
	 */
	private MyApplication app = MyApplication.getApp();
	
	
	public List<CompanyVideoCatelog> loadCompanyCatelog() {

		List<CompanyVideoCatelog> list;

		String defaultBrand = getBrand();

		// With no brand, all catalogs of the user are loaded; otherwise the query uses the brand
		// alone, not the user name.
		if (StringUtils.isStringEmpty(defaultBrand)) {
			list = CompanyPhotoCatelogService.getInstance().loadAll(
					app.getUser_2().getUserName());
		} else {
			list = CompanyPhotoCatelogService.getInstance().loadByBrand(
					defaultBrand);
		}
		return list;
	}
	

	/**
	 * 只返回 cid 与参数相同的视频
	 * @param cid
	 * @return
	 */
	public List<CompanyVideo> loadCompanyVideos1(String cid) {

		List<CompanyVideo> companies = new ArrayList<CompanyVideo>();
		List<CompanyPhoto> list;

		String defaultBrand = getBrand();

		// In the brand branch loadByBrand1 gets only the user name, so defaultBrand just picks the
		// branch here; loadCompanyVideos passes both.
		if (StringUtils.isStringEmpty(defaultBrand)) {
			list = CompanyPhotoService.getInstance().loadAll(
					app.getUser_2().getUserName());
		} else {
			list = CompanyPhotoService.getInstance().loadByBrand1(
					app.getUser_2().getUserName());
		}

		for (CompanyPhoto companyPhoto : list) {

			// A null type or cid on a record throws NullPointerException here, because equals is
			// called on the record's value.
			if (companyPhoto.getType().equals("3") && companyPhoto.getCid().equals(cid) ) {
				
				String netFileUrl = companyPhoto.getFileUrl();

				// The file name is the last URL segment, e.g. "x/media/a.mp4" gives "a.mp4"; split
				// drops trailing empty strings, so "x/media/" gives "media".
				String[] strings = companyPhoto.getFileUrl().split("/");

				String fileName = strings[strings.length - 1];

				String status = Environment.getExternalStorageState();
				String VideoPath;

				if (status.equals(Environment.MEDIA_MOUNTED)) {// 判断SD是否存在
					File sdcardFile = Environment.getExternalStorageDirectory();
					VideoPath = sdcardFile.getAbsolutePath() + "/Kshow/videos";
				} else {
					VideoPath = "data/data/Kshow/videos";
				}

				String filePath = VideoPath + "/" +fileName;

				// The remote URL is set separately below, so each video carries both its local
				// path and its source.
				CompanyVideo video = new CompanyVideo(null, app.getUser_2()
						.getUserName(), companyPhoto.getName(),
						filePath, companyPhoto.getThumbUrl(),false,companyPhoto.getCid());
				video.setNetFileUrl(netFileUrl);
				companies.add(video);
			}
		}

		return companies;
	}
	
	
	
	public List<CompanyVideo> loadCompanyVideos() {

		List<CompanyVideo> companies = new ArrayList<CompanyVideo>();
		List<CompanyPhoto> list;

		String defaultBrand = getBrand();

		if (StringUtils.isStringEmpty(defaultBrand)) {
			list = CompanyPhotoService.getInstance().loadAll(
					app.getUser_2().getUserName());
		} else {
			list = CompanyPhotoService.getInstance().loadByBrand(
					app.getUser_2().getUserName(), defaultBrand);
		}

		for (CompanyPhoto companyPhoto : list) {

			// Same mapping as loadCompanyVideos1, but with no cid filter, the brand passed to
			// loadByBrand, and a constructor without cid.
			if (companyPhoto.getType().equals("3")) {
				
				String netFileUrl = companyPhoto.getFileUrl();

				String[] strings = companyPhoto.getFileUrl().split("/");

				String fileName = strings[strings.length - 1];

				String status = Environment.getExternalStorageState();
				String VideoPath;

				if (status.equals(Environment.MEDIA_MOUNTED)) {// 判断SD是否存在
					File sdcardFile = Environment.getExternalStorageDirectory();
					VideoPath = sdcardFile.getAbsolutePath() + "/Kshow/videos";
				} else {
					VideoPath = "data/data/Kshow/videos";
				}

				String filePath = VideoPath + "/" +fileName;

				CompanyVideo video = new CompanyVideo(null, app.getUser_2()
						.getUserName(), companyPhoto.getName(),
						filePath, companyPhoto.getThumbUrl(),false);
				video.setNetFileUrl(netFileUrl);
				companies.add(video);
			}
		}

		return companies;
	}
	
	
	/**
	 * 得到品牌: 类型为 "0" 的用户取登录图片中的品牌, 否则取用户自身的品牌
	 * @return
	 */
	public String getBrand() {
		String brand;
		// Users of type "0" take the brand from their login photo; with no login photo the brand
		// is "", which sends callers to their load-all branch.
		if (app.getUser_2().getType().equals("0")) {
			LoginPhoto loginPhoto = LoginPhotoService.getInstance()
					.loadLoginPhotoWithType(app.getUser_2().getUserName());
			if (loginPhoto != null) {
				brand = loginPhoto.getBrand();
			} else {
				brand = "";
			}
		} else {
			brand = app.getUser_2().getBrand();
		}
		return brand;
	}

	/**
	 * 根据品牌从数据库查询企业信息
	 * @param brand
	 * @param userName
	 * @return
	 */
	public CompanyInfo getCompanyInfo(String brand,String userName) {
		List<CompanyInfo> list;
		// Returns the first matching record, or null when the list is empty, so callers must check
		// for null.
		if (brand == null || brand.isEmpty()) {
			list = CompanyInfoService.getInstance().loadAll(userName);
		} else {
			list = CompanyInfoService.getInstance().loadByBrand(userName,brand);
		}
		if (!ListUtil.isListEmpty(list)) {
			return list.get(0);
		} else {
			return null;
		}
	}
	
	public int getFontColor(CompanyInfo info){
		// Black is the default; "255,0,0" gives red, while a null info or color, fewer than three
		// parts or a non-number is printed and leaves black.
		int fontColor = Color.rgb(0, 0, 0);
		try {
			String[] rgbs = info.getColor().split(",");
			fontColor = Color.rgb(Integer.parseInt(rgbs[0]), Integer.parseInt(rgbs[1]), Integer.parseInt(rgbs[2]));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fontColor;
	}
	
	public int getFontSize(CompanyInfo info){
		// Defaults to 16; "20" gives 20, while "abc" or a null info prints the error and keeps 16.
		int fontSize =  16;
		try {
			String size = info.getFont();
			fontSize = Integer.parseInt(size);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fontSize;
	}

	/**
	 * 返回指定类型的企业图片
	 * @param brand
	 * @param userName
	 * @param photoType
	 * @return
	 */
	public List<CompanyPhoto> getCompanyPhotos(String brand,String userName,String photoType) {
		
		List<CompanyPhoto> photoList;
		
		List<CompanyPhoto> result = new ArrayList<>();
		
		// An empty brand uses loadFirst rather than loadAll; records whose type is null are
		// skipped, but a null photoType throws.
		if (brand == null || brand.isEmpty()) {
			photoList = CompanyPhotoService.getInstance().loadFirst(userName);
		} else {
			photoList = CompanyPhotoService.getInstance().loadByBrand(userName,brand);
		}
		
		for (CompanyPhoto companyPhoto : photoList) {
			if (photoType.equals(companyPhoto.getType())) {
				result.add(companyPhoto);
			}
		}
		
		return result;
	}

	public List<CompanyTextItem> getCompanyTextList(CompanyInfo info) {
		// Rows come in a fixed order: company, address, telephone, fax, website, mailbox; then the
		// extra rows, in the order loadByCompanyId returns them.
		List<CompanyTextItem> companyInfoList = new ArrayList<CompanyTextItem>();
		companyInfoList.add(new CompanyTextItem(getString(R.string.company_),info.getCompanyName()));
		companyInfoList.add(new CompanyTextItem(getString(R.string.address_),info.getAddress()));
		companyInfoList.add(new CompanyTextItem(getString(R.string.telephone_),info.getTelephone()));
		companyInfoList.add(new CompanyTextItem(getString(R.string.fax),info.getFax()));
		companyInfoList.add(new CompanyTextItem(getString(R.string.website),info.getWebsite()));
		companyInfoList.add(new CompanyTextItem(getString(R.string.mailbox),info.getEmail()));
		List<CompanyInfoOther> otherInfos = CompanyInfoOtherService.getInstance().loadByCompanyId(info.getSid());
		for (CompanyInfoOther companyInfoOther : otherInfos) {
			companyInfoList.add(new CompanyTextItem(companyInfoOther.getName(), companyInfoOther.getValue()));
		}
		return companyInfoList;
	}
	
    public String getString(int id) {
        // Labels come from the application's resources, so they follow the app locale; this local
        // app hides the field of the same name.
        MyApplication app = MyApplication.getApp();
        return app.getResources().getString(id);
    }
}
