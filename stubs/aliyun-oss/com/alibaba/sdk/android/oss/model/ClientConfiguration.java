// Stand-in for Aliyun OSS Android SDK 1.x (com.alibaba.sdk.android.oss): connection settings.
package com.alibaba.sdk.android.oss.model;

public class ClientConfiguration {
    private int connectTimeout = 30000;
    private int socketTimeout = 30000;
    private int maxConnections = 5;

    public void setConnectTimeout(int millis) {
        connectTimeout = millis;
    }

    public void setSocketTimeout(int millis) {
        socketTimeout = millis;
    }

    public void setMaxConnections(int max) {
        maxConnections = max;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getSocketTimeout() {
        return socketTimeout;
    }
}
