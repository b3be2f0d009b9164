/*
 * Opens the companion shop app when its package is installed, or downloads its installer and
 * starts installation when it is not. When installed, the fixed splash activity is launched by
 * explicit component. Otherwise the file is saved to the public downloads directory, and a
 * horizontal progress dialog is driven from the download callbacks.
 */
package com.pelviren.kshow.customize;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pelviren.kshow.util.AppUtils;

import java.io.File;

/**
 * WinShop直营店
 */
public class WinShopUtil {

    public static final String WIN_SHOP_PACKAGE_NAME = "com.pelviren.hygate";
    public static final String WIN_SHOP_lAUNCHER_ACTIVITY_NAME = "com.pelviren.hygate.ui.SplashActivity";

    /**
     * 已安装直营店则直接启动，否则下载安装包并安装
     * @param context
     */
    public static void handleWinShop(final Context context) {

        if (AppUtils.isPkgInstalled(context, WIN_SHOP_PACKAGE_NAME)) {
            Intent intent = new Intent(); // Create a component which is needed to start an activity
            ComponentName cn = new ComponentName(WIN_SHOP_PACKAGE_NAME,WIN_SHOP_lAUNCHER_ACTIVITY_NAME);
            intent.setComponent(cn);// Set component name for the intent
                                    // (package name + activities name)
            context.startActivity(intent); // Start your application

        } else {
            // The dialog is created here but only shown when the download starts, and it is
            // dismissed on both success and failure.
            final ProgressDialog pd = new ProgressDialog(context);
            pd.setTitle("正在下载直营店");
            pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pd.setIndeterminate(false);
            
            HttpUtils httpUtils = new HttpUtils();
            String target = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()
                + "/winshop.apk";
            httpUtils.download("http://files.vendor.example/mobile/android/winShop.apk", target, false, true, new RequestCallBack<File>() {

                @Override
                public void onSuccess( ResponseInfo<File> responseInfo ) {
                    pd.dismiss();
                    // Installation starts from the path reported for the downloaded file.
                    String path = responseInfo.result.getPath();
                    AppUtils.installApk( context , path);
                }

                @Override
                public void onFailure( HttpException e, String s ) {
                    pd.dismiss();

                }

                @Override
                public void onStart() {
                    pd.show();
                }

                @Override
                public void onLoading( long total, long current, boolean isUploading ) {
                    // Multiplying before dividing keeps whole-number precision, so 512 of 2048
                    // bytes gives 51200 / 2048 = 25.
                    int progress = (int) ((current * 100) / total);
                    pd.setProgress( progress );
                }
            });
        }

    }

}
