package com.melrivel.motuoche.account;

/**
 * Keys of the third-party services (placeholders, like the code's YOUR_APP_ID) and the
 * customer-service contact shown on 关于我们.
 */
public class ThirdPartyConfig {
    public static final String WechatAppId = "YOUR_WECHAT_APP_ID";
    public static final String WechatAppSecret = "YOUR_WECHAT_APP_SECRET";
    public static final String MobileBusinessId = "YOUR_MOBILE_BUSINESS_ID";
    public static final String TalkingDataAppId = "YOUR_TALKINGDATA_APP_ID";
    public static final boolean enabled = true;
    public static final String customerServiceQq = "YOUR_QQ";
    public static final String qqClientId = "YOUR_QQ";

    /** Huawei account sign-in status codes, as text. */
    public static String getErrorMessage(int statusCode) {
        switch (statusCode) {
            case 2001:
                return "未登录华为账号";
            case 2002:
                return "需要用户授权";
            case 2012:
                return "用户取消了登录";
            default:
                // Any other code is shown as its number, e.g. 2005 gives 错误码：2005.
                return "错误码：" + statusCode;
        }
    }
}
