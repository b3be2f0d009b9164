/*
 * Static helpers used across the app: opening the main or campaign screens, reading package,
 * screen, storage, memory and network facts, launching other apps and APK installs, and small
 * keyboard and cursor tasks. Every launch goes through start, which adds FLAG_ACTIVITY_NEW_TASK
 * when the context is not an Activity, so these methods also work with an application context.
 */
package com.pelviren.kshow.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.Settings;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pelviren.kshow.CustomMainActivity;
import com.pelviren.kshow.MainActivity;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.campaign.CampaignActivity;
import com.pelviren.kshow.model.User;
import com.pelviren.kshow2.R;

import java.io.File;

public class AppUtils {

	/** 标准版进 MainActivity，定制版进 CustomMainActivity */
	public static void startMainActivity(Context context) {
		Class<?> main = CustomVersionUtil.isCustomVersion(context) ? CustomMainActivity.class : MainActivity.class;
		start(context, new Intent(context, main));
	}

	/** 微店活动；经销商需已开通微店 */
	public static void startKShop(Context context) {
		User user = MyApplication.getApp().getUser_2();
		// Only a user of type "1" whose saved flag is "0", which is also the default when it was
		// never saved, is stopped; everyone else, including no logged-in user, goes on.
		if (user != null && "1".equals(user.getType())
				&& "0".equals(new SharedPreferencesTool(context).getString("isKshopActive", "0"))) {
			Toast.makeText(context, R.string.kshop_permission, Toast.LENGTH_SHORT).show();
			return;
		}
		start(context, new Intent(context, CampaignActivity.class));
	}

	private static void start(Context context, Intent intent) {
		// Starting an activity from a non-Activity context without NEW_TASK throws, hence the
		// flag.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public static String getApplicationName(Context context) {
		PackageManager pm = context.getPackageManager();
		ApplicationInfo info = context.getApplicationInfo();
		return String.valueOf(pm.getApplicationLabel(info));
	}

	public static String getVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// An empty string stands for a package that cannot be found.
			return "";
		}
	}

	public static boolean isTablet(Context context) {
		// The mask keeps only the size bits, and the size constants rise from small to xlarge, so
		// both large and xlarge screens count as tablets.
		return (context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/** 可用存储空间（MB） */
	public static long getAvailableSize() {
		File dir = Environment.getExternalStorageDirectory();
		if (dir == null || !dir.exists()) {
			// Falls back to the internal data directory when there is no external storage.
			dir = Environment.getDataDirectory();
		}
		// Bytes to MB by two divisions: 3,221,225,472 bytes gives 3072.
		return dir.getUsableSpace() / 1024 / 1024;
	}

	/** 应用可用内存（MB） */
	public static int getMemorySize(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// The memory class is the per-app heap limit in MB.
		return am.getMemoryClass();
	}

	public static boolean hasNet(Context context) {
		return KshowUtil.hasNet(context);
	}

	/** 0 无网络，1 WIFI，2 移动网络 */
	public static int isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return 0;
		}
		// Any connected type other than Wi-Fi, not only mobile data, gives 2.
		return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
	}

	public static boolean isPkgInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			// getPackageInfo throws when the package is not found, so reaching this line means it
			// is installed.
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static boolean isAppInstalled(Context context, String packageName) {
		return isPkgInstalled(context, packageName);
	}

	public static void doStartApplicationWithPackageName(Context context, String packageName) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		// The launch intent is null when the package is missing or has no launcher activity.
		if (intent == null) {
			Toast.makeText(context, "未安装该应用", Toast.LENGTH_SHORT).show();
			return;
		}
		start(context, intent);
	}

	public static void installApk(Context context, String path) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(FileProviderUtil.getPermitFileUri(context, new File(path)), "application/vnd.android.package-archive");
		// The read grant lets the installer open the file behind the URI from FileProviderUtil.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		start(context, intent);
	}

	public static void premitNetWorkOnMain() {
		// Lifts all StrictMode checks for the calling thread, so network access is allowed when
		// this runs on the main thread.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
	}

	public static void turnOnAutoRotate(Context context) {
		try {
			// Writing system settings needs the write-settings permission; a failure is printed
			// and ignored.
			Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void setCursorAtBack(EditText editText) {
		editText.setSelection(editText.getText().length());
	}

	public static void closeInputMethod(Context context, TextView view) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
}
