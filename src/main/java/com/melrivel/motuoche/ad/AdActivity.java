/*
 * Adds to BaseActivity a VIP gate and a hook for user refreshes. The activity listens on EventBus
 * from onCreate to onDestroy, and each UserRefreshEvent reaches onUserRefreshed on the main
 * thread. Subclasses override onVipGranted and onUserRefreshed. Exits go through showExitDialog,
 * which by default just finishes.
 */
package com.melrivel.motuoche.ad;

import android.os.Bundle;

import com.melrivel.motuoche.account.UserManager;
import com.melrivel.motuoche.base.BaseActivity;
import com.melrivel.motuoche.loginAndVip.model.UserRefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screens with VIP content and ads. runWithVip grants only through UserManager; without VIP it
 * opens the purchase path. No ad network is bundled: showAd shows nothing and grants nothing.
 */
public abstract class AdActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes after super.onCreate, which has already run init(), so an event
        // posted during init is not received here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    protected boolean useLightStatusBar() {
        return false;
    }

    @Override
    protected boolean isDarkStatusBar() {
        return useLightStatusBar();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserRefreshEvent(UserRefreshEvent event) {
        onUserRefreshed();
    }

    protected void onUserRefreshed() {
    }

    protected void onVipGranted() {
    }

    public void runWithVip(int level) {
        if (UserManager.getInstance().isVipOrHasSubject(level)) {
            onVipGranted();
        } else {
            // AdGate.openVip ignores the level and starts VipActivity.
            openVip(level);
        }
    }

    public void openVip(int level) {
        AdGate.openVip(this, level);
    }

    public void showAd(int mode) {
        AdGate.showRewardAd(this, mode, this::onVipGranted);
    }

    @Override
    protected void onExitRequested() {
        showExitDialog();
    }

    /**
     * Subclasses override this to ask before leaving; the call to super.onExitRequested finishes
     * the activity.
     */
    protected void showExitDialog() {
        super.onExitRequested();
    }
}
