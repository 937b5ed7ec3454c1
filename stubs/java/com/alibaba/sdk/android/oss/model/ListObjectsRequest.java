/*
 * Lacks the SDK's marker and delimiter; only bucket, prefix and limit.
 */
package com.alibaba.sdk.android.oss.model;

/** Stand-in for the OSS SDK's listing request (see OSSClient). */
public class ListObjectsRequest {
    String bucketName;
    String prefix = "";
    int maxKeys = 100;

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setMaxKeys(int maxKeys) {
        this.maxKeys = maxKeys;
    }

    public int getMaxKeys() {
        return maxKeys;
    }
}
