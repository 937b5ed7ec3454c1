package com.melrivel.motuoche.ad;

/**
 * AdGate reads adEnabled before each rewarded ad; false skips both the ad and its reward.
 */
public class AdConfig {
    /** false while the user holds VIP (UserManager): no ads then. */
    public static boolean adEnabled = true;
}
