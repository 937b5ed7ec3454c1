package com.alibaba.sdk.android.oss.common.auth;

/** Stand-in for the OSS SDK's credentials (see OSSClient). */
public interface OSSCredentialProvider {
    String getAccessKeyId();

    String getAccessKeySecret();
}
