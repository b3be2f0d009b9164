// Stand-in for Aliyun OSS Android SDK 1.x (com.alibaba.sdk.android.oss): a bucket on a host.
package com.alibaba.sdk.android.oss.storage;

import com.alibaba.sdk.android.oss.model.AccessControlList;

public class OSSBucket {
    final String name;
    final String hostId;
    final AccessControlList acl;

    public OSSBucket(String name, String hostId, AccessControlList acl) {
        this.name = name;
        this.hostId = hostId;
        this.acl = acl;
    }
}
