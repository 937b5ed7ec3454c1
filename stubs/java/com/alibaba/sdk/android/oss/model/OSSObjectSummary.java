package com.alibaba.sdk.android.oss.model;

/** Stand-in for one object of an OSS listing (see OSSClient). */
public class OSSObjectSummary {
    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
