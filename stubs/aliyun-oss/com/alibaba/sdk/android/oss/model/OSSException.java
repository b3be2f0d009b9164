// Stand-in for Aliyun OSS Android SDK 1.x (com.alibaba.sdk.android.oss): an upload failure.
package com.alibaba.sdk.android.oss.model;

public class OSSException extends Exception {
    public OSSException(String message, Throwable cause) {
        super(message, cause);
    }
}
