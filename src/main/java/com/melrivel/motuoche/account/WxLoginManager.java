/*
 * Wraps a WeChat Open SDK login. init creates the single instance and registers the app id, and
 * getInstance returns null until then. login keeps the caller's callback and sends an
 * authorization request. The response reaches onAuthResponse from outside this class, and it
 * passes the auth code or the outcome to that callback.
 */
package com.melrivel.motuoche.account;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxLoginManager {
    private final IWXAPI api;
    /**
     * Only the latest login's callback is kept; onAuthResponse before any login would fail on a
     * null callback.
     */
    private WxLoginCallback callback;
    private static WxLoginManager instance;

    public interface WxLoginCallback {
        void onSuccess(String code);

        void onCancel();

        void onFailure();
    }

    /**
     * Creates the API without an app id and then registers it.
     */
    public WxLoginManager(Context context, String appId) {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(appId);
    }

    public static WxLoginManager getInstance() {
        return instance;
    }

    /**
     * Only the first call takes effect; later app ids are ignored.
     */
    public static void init(Context context, String appId) {
        if (instance == null) {
            instance = new WxLoginManager(context, appId);
        }
    }

    /**
     * On success the response is cast to SendAuth.Resp to read the code. Cancel goes to onCancel,
     * and any other error code goes to onFailure.
     */
    public void onAuthResponse(BaseResp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            String code = ((SendAuth.Resp) resp).code;
            callback.onSuccess(code);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            callback.onCancel();
        } else {
            callback.onFailure();
        }
    }

    /**
     * A new login replaces the previous callback. The userinfo scope asks for profile access, and
     * the fixed state string is sent with the request.
     */
    public void login(WxLoginCallback callback) {
        this.callback = callback;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }
}
