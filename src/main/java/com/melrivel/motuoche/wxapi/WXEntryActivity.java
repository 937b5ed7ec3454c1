/*
 * Receives the WeChat SDK's callback. onCreate builds an API object for
 * ThirdPartyConfig.WechatAppId and lets handleIntent parse the launching intent and call onReq or
 * onResp on this activity. It then finishes at once, so nothing stays on screen.
 */
package com.melrivel.motuoche.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.melrivel.motuoche.account.ThirdPartyConfig;
import com.melrivel.motuoche.account.WxLoginManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** Receives WeChat's answer to the login request and hands it to WxLoginManager. */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, ThirdPartyConfig.WechatAppId, false).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // A response is dropped when WxLoginManager.getInstance() returns null. Requests arriving
        // through onReq are ignored.
        if (WxLoginManager.getInstance() != null) {
            WxLoginManager.getInstance().onAuthResponse(resp);
        }
    }
}
