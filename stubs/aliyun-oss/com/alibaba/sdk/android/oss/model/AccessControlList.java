// Stand-in for Aliyun OSS Android SDK 1.x (com.alibaba.sdk.android.oss): object ACLs, sent as x-oss-object-acl.
package com.alibaba.sdk.android.oss.model;

public enum AccessControlList {
    PRIVATE("private"), PUBLIC_READ("public-read"), PUBLIC_READ_WRITE("public-read-write");

    private final String header;

    AccessControlList(String header) {
        this.header = header;
    }

    public String toString() {
        return header;
    }
}
