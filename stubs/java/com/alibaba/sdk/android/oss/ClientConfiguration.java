package com.alibaba.sdk.android.oss;

/** Stand-in for the Aliyun OSS SDK (not served by a registry): the client's timeouts and retries. */
public class ClientConfiguration {
    int maxErrorRetry = 2;
    int connectionTimeout = 15000;
    int socketTimeout = 15000;

    public void setMaxErrorRetry(int maxErrorRetry) {
        this.maxErrorRetry = maxErrorRetry;
    }

    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public void setSocketTimeout(int socketTimeout) {
        this.socketTimeout = socketTimeout;
    }

    /**
     * Ignored here, unlike the SDK, which then resolves hosts by HTTP DNS.
     */
    public void setHttpDnsEnable(boolean enable) {
    }

    public void setCheckCRC64(boolean check) {
    }
}
