package com.netease.nis.quicklogin;

import android.content.Context;

import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

import java.util.UUID;

/**
 * Stand-in for the carrier one-tap login SDK (a sign-in service, not served by a registry). It
 * has no carrier to ask: the SIM's number is {@link #simMobileNumber}, unset on this machine, so
 * prefetching fails as on a device without a SIM. With a number set, prefetching gives its masked
 * form and onePass hands out a token that the backend stand-in's one-tap check turns back into
 * that number.
 */
public class QuickLogin {
    public static String simMobileNumber = null;
    private static final QuickLogin INSTANCE = new QuickLogin();

    public static QuickLogin getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String businessId) {
    }

    public void prefetchMobileNumber(QuickLoginPreMobileListener listener) {
        String token = UUID.randomUUID().toString();
        if (simMobileNumber == null) {
            listener.onGetMobileNumberError(token, "未检测到SIM卡，请使用其他方式登录");
        } else {
            listener.onGetMobileNumberSuccess(token, simMobileNumber.substring(0, 3) + "****" + simMobileNumber.substring(7));
        }
    }

    public void setUnifyUiConfig(UnifyUiConfig config) {
    }

    public void onePass(QuickLoginTokenListener listener) {
        if (simMobileNumber == null) {
            listener.onGetTokenError("", "未检测到SIM卡");
        } else {
            listener.onGetTokenSuccess("yd-" + simMobileNumber, "access-" + simMobileNumber);
        }
    }

    public void quitActivity() {
    }

    public void clearScripCache(Context context) {
    }
}
