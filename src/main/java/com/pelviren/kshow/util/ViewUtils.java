/*
 * Sets or clears a view's background from a bitmap, using setBackgroundDrawable below API 16 and
 * setBackground from API 16 on. A null bitmap only clears the background.
 */
package com.pelviren.kshow.util;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;

public class ViewUtils {
	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public static void setBackground(View v, Bitmap mBitMap) {
		if (mBitMap != null) {
			if (android.os.Build.VERSION.SDK_INT < 16) {
				v.setBackgroundDrawable(null);
				v.setBackgroundDrawable(new BitmapDrawable(mBitMap));
			} else {
				v.setBackground(null);
				v.setBackground(new BitmapDrawable(mBitMap));
			}
		} else {
			if (android.os.Build.VERSION.SDK_INT < 16) {
				v.setBackgroundDrawable(null);
			} else {
				v.setBackground(null);
			}
		}
	}

}
