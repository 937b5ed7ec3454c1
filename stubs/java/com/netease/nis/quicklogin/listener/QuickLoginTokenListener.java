package com.netease.nis.quicklogin.listener;

/** Stand-in for the one-tap login SDK's token callback (see QuickLogin). */
public interface QuickLoginTokenListener {
    void onGetTokenSuccess(String ydToken, String accessCode);

    void onGetTokenError(String ydToken, String msg);

    void onCancelGetToken();
}
