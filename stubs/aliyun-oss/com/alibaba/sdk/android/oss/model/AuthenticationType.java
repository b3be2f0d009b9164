// Stand-in for Aliyun OSS Android SDK 1.x (com.alibaba.sdk.android.oss): how requests are signed.
package com.alibaba.sdk.android.oss.model;

public enum AuthenticationType { ORIGIN_AKSK, FEDERATION_TOKEN }
