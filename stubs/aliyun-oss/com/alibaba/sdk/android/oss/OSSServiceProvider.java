// Stand-in for Aliyun OSS Android SDK 1.x (com.alibaba.sdk.android.oss): hands out the one OSSService.
package com.alibaba.sdk.android.oss;

public class OSSServiceProvider {
    private static final OSSService SERVICE = new OSSService();

    public static OSSService getService() {
        return SERVICE;
    }
}
