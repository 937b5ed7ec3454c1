package com.netease.nis.quicklogin.listener;

/** Stand-in for the one-tap login SDK's token callback (see QuickLogin). */
public abstract class QuickLoginTokenListener {
    public abstract void onGetTokenSuccess(String ydToken, String accessCode);

    public abstract void onGetTokenError(String ydToken, String msg);

    public void onCancelGetToken() {
    }
}
