package com.sdk.Unicorn.base.module.manager;

import android.content.Context;

/** Stand-in for the carrier SDK shipped inside the one-tap login SDK: nothing to release here. */
public class SDKManager {
    public static void releaseConnect(Context context) {
    }
}
