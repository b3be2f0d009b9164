/*
 * Samples received traffic on a Timer thread and broadcasts a formatted speed string. startTimer
 * records a baseline byte count and time, then showNetSpeed runs every 2 s. Each run computes KB
 * per second since the previous sample and moves the baseline forward. setSpeed formats the value
 * and sends it as the "speed" extra of a "download.speed.action" broadcast; cancelTimer stops
 * sampling and broadcasts zero.
 */
package com.pelviren.kshow.util;

import android.content.Context;
import android.content.Intent;
import android.net.TrafficStats;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 流量监听器
 */
public class NetSpeedMonitor {
    private Context context;
    private Timer timer;
    private long lastTotalRxBytes = 0;
    private long lastTimeStamp = 0;
    /**
     * Single shared instance; the context passed to the first getInstance call is kept, and later
     * contexts are ignored.
     */
    private static NetSpeedMonitor instance;

    public static NetSpeedMonitor getInstance(Context context) {
        if (instance == null)
            instance = new NetSpeedMonitor(context);
        return instance;
    }

    private NetSpeedMonitor(Context context) {
        this.context = context;
    }

    /**
     * Cancels any running timer and resets the baseline, so the first sample measures only traffic
     * after this call.
     */
    public void startTimer() {
        if (timer != null) {
            timer.cancel();
        }
        lastTotalRxBytes = getTotalRxBytes(context);
        lastTimeStamp = System.currentTimeMillis();
        TimerTask task = new TimerTask() {
            public void run() {
                showNetSpeed();
            }
        };
        timer = new Timer();
        timer.schedule(task, 1000, 2000); // 1s后启动任务，每隔2s运行一次
    }

    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            setSpeed(0.0f, context);
        }
    }

    private void showNetSpeed() {
        long nowTotalRxBytes = getTotalRxBytes(context);
        long nowTimeStamp = System.currentTimeMillis();
        // Bytes are already in KB, so scaling by 1000 over the elapsed milliseconds gives KB/s;
        // for example, 2000 KB more over 2000 ms gives 1000.
        long speed = ((nowTotalRxBytes - lastTotalRxBytes) * 1000 / (nowTimeStamp - lastTimeStamp));
        lastTimeStamp = nowTimeStamp;
        lastTotalRxBytes = nowTotalRxBytes;

        setSpeed((float) speed, context);
    }


    //获取设备接收的总流量, 单位:KB; 不支持流量统计时返回0
    private long getTotalRxBytes(Context context) {
        return TrafficStats.getUidRxBytes(context.getApplicationInfo().uid) == TrafficStats.UNSUPPORTED ? 0
                : (TrafficStats.getTotalRxBytes() / 1024);//转为KB
    }

    private void setSpeed(float speed, Context context) {
        String spStr;
        // Values of 1024 and above are shown in M with one decimal, truncated rather than rounded:
        // 1587 gives d about 1.55, i = 5 and "1.5M/s"; smaller values print the float as is, such
        // as "512.0Kb/s".
        if (speed >= 1024) {
            float d = (float) (speed / 1024.0);
            int i = (int) (d * 10) % 10;
            float f = i + 0.0f;
            spStr = (float) ((int) d + f / 10.0) +"M/s";
        } else {
            spStr = speed + "Kb/s";
        }
        Intent intent = new Intent("download.speed.action");
        intent.putExtra("speed", spStr);
        context.sendBroadcast(intent);
    }
}
