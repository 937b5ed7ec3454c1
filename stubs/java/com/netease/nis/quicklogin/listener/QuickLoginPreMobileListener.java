package com.netease.nis.quicklogin.listener;

/** Stand-in for the one-tap login SDK's prefetch callback (see QuickLogin). */
public interface QuickLoginPreMobileListener {
    void onGetMobileNumberSuccess(String token, String mobileNumber);

    void onGetMobileNumberError(String token, String msg);
}
