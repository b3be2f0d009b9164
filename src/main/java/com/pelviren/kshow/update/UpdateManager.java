/*
 * Offers and performs an app update. checkUpdate compares the server's version code with the
 * installed one and, when the server's is higher, shows a dialog whose confirm button runs
 * download. download saves the file named by the last segment of updateUrl into the app's storage
 * folder while showing percent progress, then hands it to AppUtils.installApk; a failure only
 * shows a toast. The context must be one that can show dialogs, such as an activity.
 */
package com.pelviren.kshow.update;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.util.AppUtils;
import com.pelviren.kshow.util.ToastUtil;

import java.io.File;

/**
 * 服务器版本号大于本机版本号时提示更新，下载安装包后安装
 */
public class UpdateManager {
	private Context mContext;
	private String content;
	private String updateUrl;

	public UpdateManager(Context context, String content, String updateUrl) {
		this.mContext = context;
		this.content = content;
		this.updateUrl = updateUrl;
	}

	public void checkUpdate(String serverVersion) {
		int localVersion;
		try {
			localVersion = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// Without the installed version there is nothing to compare, so no dialog is shown.
			return;
		}
		// serverVersion must be a decimal integer: "12" against an installed 11 shows the dialog,
		// while an equal or lower number does nothing.
		if (Integer.parseInt(serverVersion) > localVersion) {
			new AlertDialog.Builder(mContext).setTitle("发现新版本").setMessage(content)
					.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							download();
						}
					}).setNegativeButton("以后再说", null).show();
		}
	}

	private void download() {
		final ProgressDialog progressDialog = new ProgressDialog(mContext);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMessage("正在下载");
		progressDialog.show();
		// A url ending in /kshow.apk is saved as kshow.apk directly under the storage folder.
		final String target = MyApplication.getApp().getStorageUrl() + "/" + updateUrl.substring(updateUrl.lastIndexOf('/') + 1);
		// The two false flags turn off resuming a partial download and renaming the target.
		new HttpUtils().download(updateUrl, target, false, false, new RequestCallBack<File>() {
			@Override
			public void onLoading(long total, long current, boolean isUploading) {
				super.onLoading(total, current, isUploading);
				// Math.max keeps an unknown total of 0 from dividing by zero; 512 of 2048 bytes
				// gives 25.
				progressDialog.setProgress((int) (current * 100 / Math.max(total, 1)));
			}

			@Override
			public void onSuccess(ResponseInfo<File> responseInfo) {
				progressDialog.dismiss();
				AppUtils.installApk(mContext, target);
			}

			@Override
			public void onFailure(HttpException e, String s) {
				progressDialog.dismiss();
				ToastUtil.showToast(mContext, "下载失败");
			}
		});
	}
}
