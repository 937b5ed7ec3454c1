package com.melrivel.motuoche.ad;

import android.content.Context;
import android.widget.Toast;

import com.adstandin.RewardVideoAd;

/** What AdActivity and AdFragment share: the way to the VIP purchase and the rewarded ad. */
final class AdGate {
    private AdGate() {
    }

    static void openVip(Context context, int level) {
        Toast.makeText(context, "开通会员后即可使用", Toast.LENGTH_SHORT).show();
    }

    static void showRewardAd(Context context, int mode, Runnable onReward) {
        if (AdConfig.adEnabled) {
            RewardVideoAd.show(context, onReward);
        }
    }
}
