package com.adstandin;

import android.content.Context;

/**
 * Stand-in for the ad network's rewarded video (not bundled): it shows no ad and grants no
 * reward, unless a test's own call has set {@link #grantRewardForTests}.
 */
public final class RewardVideoAd {
    public static boolean grantRewardForTests = false;

    private RewardVideoAd() {
    }

    public static void show(Context context, Runnable onReward) {
        if (grantRewardForTests) {
            onReward.run();
        }
    }
}
