/*
 * Network helpers: whether a network exists is asked of KshowUtil, Wi-Fi is read from the active
 * connection, and encode percent-encodes query values.
 */
package com.pelviren.kshow.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class NetUtil {
	public static boolean hasNet(Context context) {
		return KshowUtil.hasNet(context);
	}

	public static boolean isWifiActive(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/** URL-encodes (UTF-8) a query value. */
	public static String encode(String value) {
		try {
			// URLEncoder uses form encoding, so a space becomes '+'; null is encoded as "".
			return URLEncoder.encode(value == null ? "" : value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}
}
