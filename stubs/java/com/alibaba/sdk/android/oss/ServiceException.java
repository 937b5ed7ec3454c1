package com.alibaba.sdk.android.oss;

/** Stand-in for the OSS SDK's error answer from the storage (see OSSClient). */
public class ServiceException extends Exception {
    /**
     * Only a message here; the SDK's also carries the status code, error code and request id.
     */
    public ServiceException(String message) {
        super(message);
    }
}
