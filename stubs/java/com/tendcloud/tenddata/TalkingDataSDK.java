package com.tendcloud.tenddata;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for the TalkingData analytics SDK (not served by a registry): nothing is sent.
 */
public final class TalkingDataSDK {
    private TalkingDataSDK() {
    }

    public static void init(Context context, String appId, String channel, String custom) {
    }

    public static void setReportUncaughtExceptions(boolean enabled) {
    }

    public static void setConfigurationDisable(int flags) {
    }

    public static void onEvent(Context context, String eventId, Map<String, Object> params, Map<String, Object> values) {
    }
}
