/*
 * Downloads the video list one file at a time through DownloadTask, reporting overall progress as
 * type 1. startDownload fetches the entry at position. The task's listener calls nextVideo on
 * success or failure, which advances position and calls startDownload again, so the work moves on
 * through callbacks rather than a loop. position and totalPercent carry the state between steps.
 * After the last entry the thread is counted finished and 100 is sent, unless the stop flag is
 * set.
 */
package com.pelviren.kshow.download;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.util.ListUtil;
import com.pelviren.kshow.util.LogUtil;

import java.io.File;
import java.util.List;
import java.util.Map;

public class DownloadVideoRunnable implements Runnable {
    private static final String TAG = DownloadVideoRunnable.class.getSimpleName();
    private List<String> downloadUrls;
    private MyApplication app;
    private String serverUrl;
    private Context context;
    /**
     * Index of the video being fetched; only nextVideo advances it.
     */
    private int position = 0;
    /**
     * Share of the whole already done from completed entries, position * 100 / size.
     */
    private int totalPercent = 0;

    public DownloadVideoRunnable(List<String> downloadUrls) {
        this.downloadUrls = downloadUrls;
        init();
    }

    public void init() {
        app = MyApplication.getApp();
        serverUrl = app.getUser_2().getServerUrl();
        context = app;
    }

    @Override
    public void run() {
        // Returns once the first download is handed to DownloadTask; later videos follow through
        // the listener.
        startDownload();
    }

    /**
     * 如果没有下载地址，说明下载已完成
     * @param downloadUrls
     * @return
     */
    private boolean isSuccess(List<String> downloadUrls) {
        boolean result = false;
        if (ListUtil.isListEmpty(downloadUrls)) {
            if (!DownloadThreadManager.exitThreadFlag) {
                DownloadThreadManager.threadFinished();
            }
            setDownloadProgress(100);
            result = true;
        }
        return result;
    }

    //将下载进度传送到广播
    public void setDownloadProgress(int progress) {
        Map<Integer, Integer> downloadProgressMap = app.getDownloadProgressMap();
        downloadProgressMap.put(1, progress);
        Intent intent = new Intent("download.progress.action");
        intent.putExtra("type", 1);
        intent.putExtra("progress", progress);
        context.sendBroadcast(intent);
    }

    //开始执行下载操作
    private void startDownload() {
        if (isSuccess(downloadUrls)) {
            return;
        }
        // Stops without counting the thread when the list is exhausted or a stop was requested.
        if (position >= downloadUrls.size() || DownloadThreadManager.exitThreadFlag) {
            return;
        }
        String fileUrl = downloadUrls.get(position);
        if (fileUrl != null && !fileUrl.equals(serverUrl + "/") && !fileUrl.equals(serverUrl + "/''")) {
            LogUtil.i("videoList", "下载进度:" + position + "/" + downloadUrls.size() +",下载路径：" + fileUrl);
            String[] splitStrs = fileUrl.split("/");
            // If a stop arrives here, nothing is downloaded and nextVideo is never called, so the
            // chain ends.
            if (!DownloadThreadManager.exitThreadFlag) {
                download(fileUrl, splitStrs[splitStrs.length - 1]);
            }
            Log.i(TAG, "完成线程数：" + DownloadThreadManager.downTimes + "个");
        } else {
            // Skipped root URLs move on at once without downloading.
            nextVideo();
        }
    }

    //当前视频完成或跳过后，继续下一个
    private void nextVideo() {
        position++;
        if (DownloadThreadManager.exitThreadFlag) {
            return;
        }
        if (position >= downloadUrls.size()) {
            // Counts toward downTimes only after the last video, then sends its last progress.
            DownloadThreadManager.threadFinished();
            setDownloadProgress(100);
        } else {
            // E.g. with 4 videos, after the first is done this is 1 * 100 / 4 = 25.
            totalPercent = (int) (position * 100F / downloadUrls.size());
            startDownload();
        }
    }

    private void download(String urlString,String fileName) {
        String mSavePath = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {   // 判断是否插入了SD卡
            File sdcardFile = Environment.getExternalStorageDirectory();     //获取SDCard目录
            mSavePath = sdcardFile.getAbsolutePath()+"/Kshow/videos";
        } else {                                                         //如果SD卡不存在或无法使用，则进入Data/data目录
            mSavePath = "data/data/Kshow/videos";
        }
        if (!TextUtils.isEmpty(urlString) && urlString.contains(" ")) {
            urlString = urlString.replace(" ", "%20");
        }
        downloadVideos(urlString, mSavePath,fileName,new DownloadListener() {
            @Override
            public void onProgress(int progress) {
                // Each video owns an equal slice of 100; e.g. with 4 videos and half of the second
                // done, the slice is 25, current is 12.5, and 25 + 12.5 truncates to 37.
                float positionPercent = 100 / (float)downloadUrls.size();
                float currentPercent = positionPercent * (progress / (float) 100);
                setDownloadProgress((int) (totalPercent + currentPercent));
                Log.i("progress","progress="+progress+"    currentPercent="+currentPercent+ "    totalPercent="+totalPercent);
            }

            @Override
            public void onSuccess() {
                nextVideo();
            }

            @Override
            public void onFailed() {
                // A failed video is passed over like a finished one, so it still counts toward the
                // end.
                nextVideo();
            }

            @Override
            public void onPaused() {
            }

            @Override
            public void onCanceled() {
                // Resets to the first entry without starting again, so the chain halts here.
                position = 0;
            }
        });
    }

    private void downloadVideos(String urlString, String mSavePath, String fileName, DownloadListener listener) {
        DownloadTask downloadTask = new DownloadTask(listener);
        downloadTask.execute(urlString,mSavePath,fileName);
    }

}
