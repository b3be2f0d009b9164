/*
 * Helpers for reading-history records, a network check, and login and main screen branding. For
 * branding, a type "0" user's LoginPhoto records are found by user name and photo type, and other
 * users' by user name, brand and photo type. The found record decides between a logo image, custom
 * logo text, a brand name or the company name. setLoginRollBg gathers background URLs through the
 * same lookups.
 */
package com.pelviren.kshow.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelviren.kshow.dao.LoginPhotoService;
import com.pelviren.kshow.dao.ReadRecordService;
import com.pelviren.kshow.model.LoginPhoto;
import com.pelviren.kshow.model.ReadRecord;
import com.pelviren.kshow.model.User;

import java.util.HashMap;
import java.util.Map;

public class KshowUtil {
	/**
	 * Saves nothing when user is null. The record takes uid from user but the user name from the
	 * argument, and is stamped with DateUtil.getDetailDate.
	 */
	public static void saveReadRecord(User user, String userName, String id, String type, String name) {
		if (user != null) {

			ReadRecord readRecord = new ReadRecord(null, userName, user.getUid(), type, id, name,
					DateUtil.getDetailDate());
			ReadRecordService.getInstance().save(readRecord);
		}
	}

	/**
	 * 判断是否有网络连接
	 * 
	 * @param ctx
	 * @return
	 */
	public static boolean hasNet(Context ctx) {
		// No active network, or one that is not connected, gives false.
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected()) {
			return true;
		}
		return false;
	}

	/**
	 * 登录页面显示公司logo图片或者品牌名称文字。如果不显示logo，按公司名称或者品牌名称显示文字
	 * 
	 * @param context
	 * @param user
	 * @param logoImageView
	 * @param txtLogo
	 * @param photoType
	 */
	public static void setLoginLogoWithText(Context context, User user, ImageView logoImageView, TextView txtLogo,
			String photoType) {
		// Type "1" with no brand and photo type "2" shows fname with no lookup. Otherwise, no
		// record shows the user's name only for a type "0" user with a photo type other than "0".
		// A record with isDisplay "0" shows text only, and any other record needs both views and
		// shows an image or text.
		String type = user.getType();
		if (TextUtils.isEmpty(user.getBrand()) && "1".equals(type)
				&& "2".equals(photoType)) {
			if (txtLogo != null) {
				txtLogo.setText(user.getFname());
			}
			return;
		}
		// A missing user name is passed to the lookups as "".
		String userName = TextUtils.isEmpty(user.getUserName()) ? "" : user.getUserName();

		LoginPhoto loginPhoto;
		if ("0".equals(type)) {
			loginPhoto = LoginPhotoService.getInstance().loadLoginPhotoWithType(userName, photoType);
		} else {
			loginPhoto = LoginPhotoService.getInstance().loadLoginPhotoWithBrand(userName, user.getBrand(), photoType);
		}

		if (loginPhoto == null) {
			if (!"0".equals(photoType)) {
				if ("0".equals(type) && txtLogo != null) {
					txtLogo.setText(user.getName());
				}
			}
		} else {
			if ("0".equals(loginPhoto.getIsDisplay())) {
				if (txtLogo != null) {
					displayBrandOrCompanyName(user, txtLogo, loginPhoto, photoType);
				}
			} else {
				// Both views must be present, since displayLogoOrBrand may use either.
				if (logoImageView == null || txtLogo == null) {
					return;
				}
				displayLogoOrBrand(user, logoImageView, txtLogo, loginPhoto, photoType);
			}
		}
	}

	/**
	 * 显示公司Logo或者自定义logo文字
	 * 
	 * @param user
	 * @param logoImageView
	 * @param txtLogo
	 * @param loginPhoto
	 * @param photoType
	 */
	public static void displayLogoOrBrand(User user, ImageView logoImageView, TextView txtLogo, LoginPhoto loginPhoto,
			String photoType) {
		// The two-character string "''" counts as no image, as in isImageUrlEmpty. With no image,
		// the record's logo text wins, then the brand or company name.
		String fileUrl = loginPhoto.getFileUrl();
		if (!TextUtils.isEmpty(fileUrl) && !"''".equals(fileUrl)) {
			ImageLoader.getInstance().displayImage(fileUrl, logoImageView);
		} else {
			String logoTxt = loginPhoto.getLogoTxt();
			if (TextUtils.isEmpty(logoTxt)) {
				displayBrandOrCompanyName(user, txtLogo, loginPhoto, photoType);
			} else {
				txtLogo.setText(logoTxt);
			}
		}
	}

	/**
	 * 显示公司名字或者自定义品牌名
	 * 
	 * @param user
	 * @param txtLogo
	 * @param loginPhoto
	 * @param photoType
	 */
	public static void displayBrandOrCompanyName(User user, TextView txtLogo, LoginPhoto loginPhoto, String photoType) {
		// Photo type "0" never shows text here. Otherwise the record's brand is used; if it is
		// empty, a type "0" user gets getName and others get getFname.
		if (!"0".equals(photoType)) {
			String brand = loginPhoto.getBrand();
			if (TextUtils.isEmpty(brand)) {
				if ("0".equals(user.getType())) {
					txtLogo.setText(user.getName());
				} else {
					txtLogo.setText(user.getFname());
				}
			} else {
				txtLogo.setText(brand);
			}
		}
	}

	/**
	 * 设置登录页面和主页自定义背景图片
	 * 
	 * @param context
	 * @param user
	 * @return 自定义背景图片的地址
	 */
	public static Map<String,String> setLoginRollBg(Context context,User user) {
		// Photo type "1" supplies the login background and "3" the main one. A key is present only
		// when its record exists, and its value may still be empty.
		String type = user.getType();
		String userName = user.getUserName();
		LoginPhoto loginBg;
		LoginPhoto mainBg;
		if("0".equals(type)){
			loginBg=LoginPhotoService.getInstance().loadLoginPhotoWithType(userName,"1");
			mainBg=LoginPhotoService.getInstance().loadLoginPhotoWithType(userName,"3");
		}else{
			loginBg=LoginPhotoService.getInstance().loadLoginPhotoWithBrand(userName,user.getBrand(),"1");
			mainBg=LoginPhotoService.getInstance().loadLoginPhotoWithBrand(userName,user.getBrand(),"3");
		}
		Map<String,String> bgMap=new HashMap<String,String>();
		if (loginBg != null) {
			bgMap.put("login",loginBg.getFileUrl());
		}
		if (mainBg != null) {
			bgMap.put("main",mainBg.getFileUrl());
		}
		return bgMap;
	}
	
	/**
	 * True for null, empty, or the literal "''".
	 */
	public static boolean isImageUrlEmpty(String imageUrl) {
		return TextUtils.isEmpty(imageUrl) || "''".equals(imageUrl);
	}

}
