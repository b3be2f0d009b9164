// Stand-in for Aliyun OSS Android SDK 1.x (com.alibaba.sdk.android.oss): switchable SDK log.
package com.alibaba.sdk.android.oss.util;

import android.util.Log;

public class OSSLog {
    private static boolean enabled;

    public static void enableLog() {
        enabled = true;
    }

    public static void log(String msg) {
        if (enabled) Log.d("OSS-Android-SDK", msg);
    }
}
