/*
 * Offers to download and install an external APK when a package is missing, and launches it when
 * it is already installed. A caller invokes startOutApk or installOutApk, and each checks
 * installation through AppUtils. If the package is missing, a confirm dialog is shown, and only
 * its positive button starts downloadApk. downloadApk saves the file to external storage, updates
 * the shared progress dialog while it runs, and hands the finished file to the system package
 * installer.
 */
package com.pelviren.kshow.toolbox;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.blankj.utilcode.utils.AppUtils;
import com.pelviren.kshow2.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

public class ToolboxDownloadManager {

    private Context context;
    /**
     * A single dialog is created in the constructor and reused for every download this instance
     * starts.
     */
    private ProgressDialog progressDialog;

    public ToolboxDownloadManager(Context context) {
        this.context = context;
        progressDialog = new ProgressDialog(context);
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage(context.getString(R.string.downloading_apk_msg));
    }

    /**
     * If the package is installed, it is launched directly. Otherwise the user is asked before
     * anything is downloaded.
     */
    public void startOutApk(String downloadUrl, String pkgName) {
        if (needDownload(pkgName)) {
            showNoticeDialog(downloadUrl, pkgName);
        } else {
            AppUtils.launchApp(pkgName);
        }
    }

    /**
     * Unlike startOutApk, this does nothing when the package is already installed.
     */
    public void installOutApk(String downloadUrl, String pkgName) {
        if (needDownload(pkgName)) {
            showNoticeDialog(downloadUrl, pkgName);
        }
    }

    private void showNoticeDialog(final String downloadUrl, final String pkgName) {
        new AlertDialog.Builder(context).setTitle("下载提示").setMessage("是否要下载安装包").setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                downloadApk(downloadUrl, pkgName);
            }
        }).show();
    }

    /**
     * An empty or null URL returns silently, and no progress dialog is shown.
     */
    private void downloadApk(final String downloadUrl, final String pkgName) {
        if (!TextUtils.isEmpty(downloadUrl)) {
            progressDialog.show();
            String apkName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
            // Any segment containing "install" is always saved under the one fixed name instead.
            if (apkName.contains("install")) {
                apkName = "sunHouse.apk";
            }
            // The file is written to the root of external storage, using the name chosen above.
            OkHttpUtils.get().url(downloadUrl).build().execute(new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath(), apkName) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // The only reaction to a failure is closing the dialog. The user gets no
                    // message.
                    progressDialog.dismiss();
                }

                @Override
                public void onResponse(File response, int id) {
                    progressDialog.dismiss();
                    // From API 24, a content URI from FileProvider is used, with pkgName passed as
                    // its authority. Older versions let AppUtils install from the File directly.
                    if (Build.VERSION.SDK_INT >= 24) {
                        Intent install = new Intent(Intent.ACTION_VIEW);
                        // The read grant lets the installer activity open the content URI.
                        install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Uri pathurl = FileProvider.getUriForFile(context, pkgName, response);
                        install.setDataAndType(pathurl, "application/vnd.android.package-archive");
                        context.startActivity(install);
                    } else {
                        AppUtils.installApp(context, response);
                    }
                }

                @Override
                public void inProgress(float progress, long total, int id) {
                    // The callback reports a fraction from 0 to 1, and the dialog takes 0 to 100.
                    // For example, 0.42 becomes 42.
                    progressDialog.setProgress((int) (100 * progress));
                }
            });
        }

    }

    /**
     * Returns true exactly when AppUtils reports the package as not installed.
     */
    private boolean needDownload(String packageName) {
        return !AppUtils.isInstallApp(context, packageName);
    }

}
