/*
 * Builds the Universal Image Loader display options for the login and main screen backgrounds,
 * cached both in memory and on disk.
 */
package com.pelviren.kshow.util;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.pelviren.kshow2.R;

public class ImageLoaderUtil {
	
	/**
	 * The login background drawable stands in for both an empty URI and a failed load. RGB_565 and
	 * power-of-two downsampling keep large backgrounds small in memory.
	 */
	public static DisplayImageOptions getLoginBgOptions(){
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.login_new_bg)
		.showImageOnFail(R.drawable.login_new_bg)
		.cacheOnDisk(true).considerExifParams(true)
		.cacheInMemory(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
		.build();
		return options;
	}
	/**
	 * Same settings as getLoginBgOptions, with the main background drawable as the fallback.
	 */
	public static DisplayImageOptions getMainBgOptions(){
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.main_new_bg)
		.showImageOnFail(R.drawable.main_new_bg)
		.cacheOnDisk(true).considerExifParams(true)
		.cacheInMemory(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
		.build();
		return options;
	}
}
