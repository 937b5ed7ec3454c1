package com.umeng.commonsdk;

import android.content.Context;

/** Stand-in for the Umeng analytics SDK (not served by a registry): nothing is sent. */
public final class UMConfigure {
    private UMConfigure() {
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
    }
}
