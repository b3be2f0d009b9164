/*
 * Downloads one content type's list of files on a background thread and reports progress for that
 * type. Videos go to a local videos folder and all other types are fetched as images. After each
 * valid URL a percentage is stored in the app's progress map and broadcast as
 * "download.progress.action". The loop stops early when DownloadThreadManager.exitThreadFlag is
 * set; otherwise the run is counted through threadFinished and ends with 100. The progress map is
 * saved at the end either way.
 */
package com.pelviren.kshow.download;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.util.DownloadUtil;
import com.pelviren.kshow.util.ListUtil;
import com.pelviren.kshow.util.LogUtil;

import java.io.File;
import java.util.List;
import java.util.Map;

public class DownloadFileRunnable implements Runnable {
    private static final String TAG = DownloadFileRunnable.class.getSimpleName();
    private List<String> downloadUrls;
    private int type = 0;   //1视频，2空间图片，3产品信息图片，4产品BOM图片，5产品样色图片，6公司图片，7相册图片，8成功案例图片
    private MyApplication app;
    private String serverUrl;
    private Context context;

    public DownloadFileRunnable(List<String> downloadUrls, int type) {
        this.downloadUrls = downloadUrls;
        this.type = type;
        init();
    }

    /**
     * Runs from the constructor, so the app's user must already be set when the runnable is built.
     */
    public void init() {
        app = MyApplication.getApp();
        serverUrl = app.getUser_2().getServerUrl();
        context = app;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        // An empty list has already been counted and reported as 100 inside isSuccess.
        if (isSuccess(type, downloadUrls)) {
            return;
        }
        int count = downloadUrls.size();
        for (int i = 0; i < count; i++) {
            //判断标记，如果为true,就退出下载线程
            if (DownloadThreadManager.exitThreadFlag) {
                break;
            }
            String fileUrl = downloadUrls.get(i);
            // Entries that are only the server root, or the root followed by '', are skipped and
            // send no progress.
            if (fileUrl != null && !fileUrl.equals(serverUrl + "/") && !fileUrl.equals(serverUrl + "/''")) {
                int value;
                // With count 5, i=0..4 gives 0, 25, 50, 75, 100; with count 1 this is 0/0, which
                // is NaN and casts to 0, so it is replaced by 100 below.
                if (type == 2) {
                    value = (int) (((float) i / (count - 1)) * 100);
                } else if(type == 1){
                    // Videos count the file just finished, so with count 4 the values are 25, 50,
                    // 75, 100.
                    value = (int) (((float) (i+1) / (count)) * 100);
                    LogUtil.i("downloadInfo","下载进度:" + value + "/" + downloadUrls.size() +",下载路径：" + downloadUrls.get(i));
                }else {
                    value = (int) (((float) i / (count - 1)) * 100);
                }
                if(type==1){
                    // The last path segment becomes the local file name.
                    String[] splitStrs = downloadUrls.get(i).split("/");
                    downVideo(downloadUrls.get(i),splitStrs[splitStrs.length-1]);
                }else{
                    new DownloadUtil().downLoadImage(fileUrl, app.getStorageUrl(), context);
                }
                if (count == 1) {
                    value = 100;
                }
                setDownloadProgress(type, value);
            }
        }
        // A stopped run does not count, so isAllTreadFinish stays false.
        // Counted before its last progress is sent, so the screen that checks the count on each progress sees it.
        if (!DownloadThreadManager.exitThreadFlag) {
            DownloadThreadManager.threadFinished();
            setDownloadProgress(type, 100);
        }
        app.saveDownloadProgressMap();
        Log.i(TAG, "完成线程数：" + DownloadThreadManager.downTimes + "个");
    }
    /**
     * 如果没有下载地址，说明下载已完成
     *
     * @param type
     * @param downloadUrls
     * @return
     */
    private boolean isSuccess(int type, List<String> downloadUrls) {
        boolean result = false;
        if (ListUtil.isListEmpty(downloadUrls)) {
            if (!DownloadThreadManager.exitThreadFlag) {
                DownloadThreadManager.threadFinished();
            }
            setDownloadProgress(type, 100);
            result = true;
        }
        return result;
    }

    //将下载进度传送到广播
    public void setDownloadProgress(int type, int progress) {
        // The map keeps the latest value per type, which run saves at its end; the broadcast
        // carries the same type and value.
        Map<Integer, Integer> downloadProgressMap = app.getDownloadProgressMap();
        downloadProgressMap.put(type, progress);
        Intent intent = new Intent("download.progress.action");
        intent.putExtra("type", type);
        intent.putExtra("progress", progress);
        context.sendBroadcast(intent);
    }


    /**
     * Saves under Kshow/videos on external storage when it is mounted, else under a relative data
     * path, and passes the size of any existing file of that name to doDownloadFile.
     */
    public void downVideo(String urlString,String fileName) {
        String mSavePath = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {   // 判断是否插入了SD卡
            File sdcardFile = Environment.getExternalStorageDirectory();     //获取SDCard目录
            mSavePath = sdcardFile.getAbsolutePath()+"/Kshow/videos";
        } else {                                                         //如果SD卡不存在或无法使用，则进入Data/data目录
            mSavePath = "data/data/Kshow/videos";
        }
        File file = new File(mSavePath +"/"+fileName);
        long fileLength = 0;
        if(file.exists()){
            fileLength = file.length();
        }
        // Spaces are encoded as %20 before the request is made.
        if (!TextUtils.isEmpty(urlString) && urlString.contains(" ")) {
            urlString = urlString.replace(" ", "%20");
        }
        DownloadUtil.doDownloadFile(urlString, mSavePath,fileName,fileLength);
    }
}
