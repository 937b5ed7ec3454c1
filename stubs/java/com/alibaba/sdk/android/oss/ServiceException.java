package com.alibaba.sdk.android.oss;

/** Stand-in for the OSS SDK's error answer from the storage (see OSSClient). */
public class ServiceException extends Exception {
    private final int statusCode;

    public ServiceException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
