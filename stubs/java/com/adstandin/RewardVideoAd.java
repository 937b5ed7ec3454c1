package com.adstandin;

import android.content.Context;

/**
 * Stand-in for the rewarded video of the app's ad network (the Pangle ad SDK, as its leftover
 * resources suggest; no registry here serves it): it shows no ad and grants no reward.
 */
public final class RewardVideoAd {
    private RewardVideoAd() {
    }

    public static void show(Context context, Runnable onReward) {
    }
}
