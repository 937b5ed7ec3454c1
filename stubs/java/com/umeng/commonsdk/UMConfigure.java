package com.umeng.commonsdk;

import android.content.Context;

/** Stand-in for the Umeng analytics SDK (not served by a registry): it only keeps the consent given. */
public final class UMConfigure {
    private static boolean policyGranted;

    private UMConfigure() {
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
        policyGranted = granted;
    }

    public static boolean isPolicyGranted() {
        return policyGranted;
    }
}
