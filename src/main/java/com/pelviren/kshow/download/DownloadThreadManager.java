/*
 * Owns eight download threads, one per content type, and the static state they share: the URL
 * lists, a stop flag and a count of finished threads. initDownloadThread builds a thread for each
 * type whose slot is empty and startAllDownloadThread starts them. interruptThread raises the stop
 * flag and drops the references, so the next init builds new threads. isAllTreadFinish is true
 * once all eight have called threadFinished.
 */
package com.pelviren.kshow.download;

public class DownloadThreadManager {
    public static boolean exitThreadFlag = false;//标记，如果为true,就退出下载线程
    /**
     * Must be assigned before initDownloadThread, which reads its lists.
     */
    public static DownloadUrlCache urlCache;
    public static int downTimes = 0;
    /**
     * Matches the eight threads built below; isAllTreadFinish compares downTimes against it.
     */
    public static int DOWNLOAD_THREAD_COUNT = 8;

    private Thread productPicThread = null;
    private Thread companyPicThread = null;
    private Thread companyVideoThread = null;
    private Thread roomPicThread = null;
    private Thread albumPicThread = null;
    private Thread colorPicThread = null;
    private Thread bomPicThread = null;
    private Thread casePicThread = null;

    /**
     * Slots that are already filled are kept, so calling this twice does not replace threads.
     */
    public void initDownloadThread() {
        //初始化下载线程
        if(productPicThread == null){
            DownloadFileRunnable faRunnable = new DownloadFileRunnable(urlCache.productPicUrls,3);
            productPicThread = new Thread(faRunnable);
        }
        if(companyPicThread == null){
            DownloadFileRunnable faRunnable = new DownloadFileRunnable(urlCache.companyPicUrls,6);
            companyPicThread = new Thread(faRunnable);
        }
        if(companyVideoThread == null){
            // Type 1 uses DownloadVideoRunnable, which fetches one video at a time and reports
            // progress within each file.
            DownloadVideoRunnable whRunnable = new DownloadVideoRunnable(urlCache.companyVideoUrls);
            companyVideoThread = new Thread(whRunnable);
        }
        if(roomPicThread == null){
            DownloadFileRunnable faRunnable = new DownloadFileRunnable(urlCache.roomPicUrls,2);
            roomPicThread = new Thread(faRunnable);
        }
        if(albumPicThread == null){
            DownloadFileRunnable myNewRunnable = new DownloadFileRunnable(urlCache.albumPicUrls,7);
            albumPicThread = new Thread(myNewRunnable);
        }
        if(colorPicThread == null){
            DownloadFileRunnable faRunnable = new DownloadFileRunnable(urlCache.colorPicUrls,5);
            colorPicThread = new Thread(faRunnable);
        }

        if(bomPicThread == null){
            DownloadFileRunnable faRunnable = new DownloadFileRunnable(urlCache.bomPicUrls,4);
            bomPicThread = new Thread(faRunnable);
        }
        if(casePicThread == null){
            DownloadFileRunnable faRunnable = new DownloadFileRunnable(urlCache.casePicUrls,8);
            casePicThread = new Thread(faRunnable);
        }
    }

    public void startAllDownloadThread() {
        startThread(productPicThread);
        startThread(roomPicThread);
        startThread(companyPicThread);

        startThread(companyVideoThread);
        startThread(albumPicThread);
        startThread(colorPicThread);
        startThread(bomPicThread);

        startThread(casePicThread);
    }

    /**
     * 若不为空且未存活的话就启动Thread
     * @param th
     */
    private void startThread(Thread th) {
        // A finished thread is not alive but cannot be started again; start then throws
        // IllegalThreadStateException, which is caught, so it does not run twice.
        if (th != null && !th.isAlive()) {
            try {
                th.start();
            } catch (IllegalThreadStateException e) {
                e.printStackTrace();
            }
        }
    }

    public void interruptThread() {
        //设置线程结束标志
        exitThreadFlag = true;
        // Clearing the slots lets initDownloadThread create fresh threads; downTimes is not reset
        // here.
        productPicThread = null;
        companyPicThread = null;
        companyVideoThread = null;
        roomPicThread = null;
        albumPicThread = null;
        colorPicThread = null;
        bomPicThread = null;
        casePicThread = null;
    }

    /** One more thread has finished; the threads count at once, so one at a time. */
    public static synchronized void threadFinished() {
        downTimes++;
    }

    public static boolean isAllTreadFinish(){
        return downTimes == DOWNLOAD_THREAD_COUNT;
    }
}
