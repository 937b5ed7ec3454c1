package com.melrivel.motuoche.ad;

import android.content.Context;

import com.adstandin.RewardVideoAd;
import com.melrivel.motuoche.loginAndVip.ui.VipActivity;

/** What AdActivity and AdFragment share: the way to the VIP purchase and the rewarded ad. */
final class AdGate {
    private AdGate() {
    }

    /**
     * level is accepted but not passed on: every level opens the same purchase screen.
     */
    static void openVip(Context context, int level) {
        VipActivity.start(context);
    }

    static void showRewardAd(Context context, int mode, Runnable onReward) {
        // With ads off, onReward never runs.
        if (AdConfig.adEnabled) {
            RewardVideoAd.show(context, onReward);
        }
    }
}
