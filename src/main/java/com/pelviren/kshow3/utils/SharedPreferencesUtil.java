/*
 * Returns exactly what SharedPreferencesHelper.getInstance returns for the context, so both entry
 * points reach one store.
 */
package com.pelviren.kshow3.utils;

import android.content.Context;

import com.pelviren.kshow.util.SharedPreferencesHelper;

/** The app's preferences; same store as SharedPreferencesHelper. */
public class SharedPreferencesUtil {
	public static SharedPreferencesHelper getInstance(Context context) {
		return SharedPreferencesHelper.getInstance(context);
	}
}
