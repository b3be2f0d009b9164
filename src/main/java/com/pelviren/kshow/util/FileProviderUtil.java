/*
 * Gives a Uri for a local file that other components can read.
 */
package com.pelviren.kshow.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.blankj.utilcode.utils.AppUtils;

import java.io.File;

public class FileProviderUtil {

	/**
	 * 提供文件的uri
	 * @param context
	 * @param file
	 * @return
	 */
	public static Uri getPermitFileUri(Context context,File file) {
		Uri mImageFileUri;
		// From Lollipop on, the Uri comes from the FileProvider with this fixed authority, and
		// read access is granted to this app's own package. Earlier releases get a plain file Uri.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			mImageFileUri = FileProvider.getUriForFile(context, "com.pelviren.kshow2.fileprovider", file);
			context.grantUriPermission(AppUtils.getAppPackageName(context), mImageFileUri,
					Intent.FLAG_GRANT_READ_URI_PERMISSION);
		} else {
			mImageFileUri = Uri.fromFile(file);
		}
		return mImageFileUri;
	}
}
