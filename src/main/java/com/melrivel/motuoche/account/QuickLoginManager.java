/*
 * Wraps a one-tap phone-number login SDK as a process-wide singleton. prefetchMobileNumber sets up
 * the SDK on first use, then either reuses a recent successful prefetch or asks the SDK for the
 * number asynchronously; the callbacks store the result in loginModel and the static
 * prefetchState. openAuthPage does nothing until a prefetch has created the SDK instance, so
 * prefetchMobileNumber must run first. clearCache resets the state and the SDK's cache, and
 * quitAuthActivity closes the authorization page.
 */
package com.melrivel.motuoche.account;

import android.graphics.Color;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.netease.nis.quicklogin.QuickLogin;
import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;
import com.melrivel.motuoche.App;
import com.melrivel.motuoche.R;
import com.melrivel.motuoche.loginAndVip.model.MobileLoginModel;

public class QuickLoginManager {
    /**
     * Static, so shared by all callers. It is 0 at start and after clearCache, 1 after a
     * successful prefetch and 2 after a failed one.
     */
    public static int prefetchState;
    /**
     * Set only by the success callback. It starts at 0, so the 110-second window is closed until
     * the first success, and clearCache does not reset it.
     */
    private long prefetchTime = 0;
    private QuickLogin quickLogin;
    private MobileLoginModel loginModel;
    /**
     * Posted only on a cache hit in prefetchMobileNumber and with null by clearCache; the SDK
     * callbacks update loginModel without posting.
     */
    private final MutableLiveData<MobileLoginModel> loginModelLiveData = new MutableLiveData<>();

    /**
     * The holder class creates INSTANCE once, on the first call.
     */
    public static QuickLoginManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Also called from UserManager.logout, so a later prefetch starts from nothing.
     */
    public void clearCache() {
        prefetchState = 0;
        if (quickLogin != null) {
            quickLogin.clearScripCache(App.getInstance());
        }

        loginModel = null;
        // postValue hands the update to the main thread, so this can be called from any thread;
        // observers then see null.
        loginModelLiveData.postValue(null);
    }

    /**
     * Gives "" before any result and after clearCache. Only the error callback sets a message, so
     * after a success this is whatever the model holds by default.
     */
    public String getMessage() {
        if (loginModel == null) {
            return "";
        }
        return loginModel.getMsg();
    }

    public void prefetchMobileNumber() {
        // The SDK is created and initialised with the business id only once; later calls reuse it.
        if (quickLogin == null) {
            quickLogin = QuickLogin.getInstance();
            quickLogin.init(App.getInstance(), ThirdPartyConfig.MobileBusinessId);
        }

        // Reuses a successful prefetch for up to 110000 ms (110 s). For example, a success at t=0
        // is reused at t=100 s and refetched at t=111 s. A cached failure is never reused because
        // its prefetch flag is false.
        if (loginModel != null && loginModel.isPrefetchResult() && System.currentTimeMillis() - this.prefetchTime <= 110000) {
            loginModelLiveData.postValue(loginModel);
            return;
        }

        // Asynchronous: the method returns before either callback runs, and each callback replaces
        // loginModel.
        quickLogin.prefetchMobileNumber(new QuickLoginPreMobileListener() {
            @Override
            public void onGetMobileNumberError(String token, String msg) {
                loginModel = new MobileLoginModel();
                loginModel.setMsg(msg);
                loginModel.setToken(token);
                loginModel.setPrefetchResult(false);
                // prefetchTime is left as it was, so a failure does not open or extend the reuse
                // window.
                prefetchState = 2;
            }

            @Override
            public void onGetMobileNumberSuccess(String token, String mobile) {
                // The timestamp starts the 110-second window checked by both the cache test and
                // isPrefetchValid.
                prefetchTime = System.currentTimeMillis();
                loginModel = new MobileLoginModel();
                loginModel.setToken(token);
                loginModel.setMobile(mobile);
                loginModel.setPrefetchResult(true);
                prefetchState = 1;
            }
        });
    }

    /**
     * Only counts time since the last successful prefetch, with a strict < where the cache test
     * uses <=. At exactly 110000 ms the cache is still reused, but this returns false.
     */
    public boolean isPrefetchValid() {
        return System.currentTimeMillis() - this.prefetchTime < 110000;
    }

    /**
     * Returns silently if no prefetch has created the SDK instance yet. Otherwise it builds the
     * page style and then calls onePass, which reports to the listener.
     */
    public void openAuthPage(QuickLoginTokenListener listener) {
        if (quickLogin == null) {
            return;
        }

        // The builder sets the layout sizes, colours and drawables for each part of the page.
        // setPrivacyState(false) makes the agreement box start unchecked.
        UnifyUiConfig.Builder builder = new UnifyUiConfig.Builder();
        // A white status bar paired with dark status-bar icons.
        builder.setStatusBarColor(Color.WHITE).setStatusBarDarkColor(true);

        //导航栏
        builder.setNavigationHeight(50)
                .setNavigationIconDrawable(ContextCompat.getDrawable(App.getInstance(), R.drawable.ic_back))
                .setNavigationTitle("本机号码授权登录")
                .setNavigationTitleColor(Color.BLACK);

        //logo
        builder.setLogoIconDrawable(ContextCompat.getDrawable(App.getInstance(), R.drawable.ic_launcher_foreground))
                .setLogoWidth(77)
                .setLogoHeight(77)
                .setLogoTopYOffset(20);

        //号码
        builder.setMaskNumberColor(Color.BLACK)
                .setMaskNumberSize(16);

        //slogan
        builder.setSloganDpSize(14).setSloganColor(Color.GRAY);

        //登录按钮
        builder.setLoginBtnText("授权登录")
                .setLoginBtnWidth(275)
                .setLoginBtnHeight(40)
                .setLoginBtnTextSize(14)
                .setLoginBtnTextColor(Color.WHITE)
                .setLoginBtnBackgroundRes("login_btn");

        //隐私条款
        builder.setPrivacyTextColor(Color.parseColor("#888888"))
                .setPrivacyProtocolColor(ContextCompat.getColor(App.getInstance(), R.color.colorPrimary))
                .setPrivacySize(11)
                .setPrivacyBottomYOffset(55)
                .setCheckedImageDrawable(ContextCompat.getDrawable(App.getInstance(), R.drawable.ic_checked))
                .setUnCheckedImageDrawable(ContextCompat.getDrawable(App.getInstance(), R.drawable.ic_unchecked))
                .setPrivacyState(false);

        // 使用统一的UI配置
        quickLogin.setUnifyUiConfig(builder.build(App.getInstance()));
        // 拉起授权页
        quickLogin.onePass(listener);
    }

    /**
     * Does nothing if the SDK instance was never created.
     */
    public void quitAuthActivity() {
        if (quickLogin == null) {
            return;
        }
        quickLogin.quitActivity();
    }

    /**
     * JVM class initialisation runs this once, when getInstance first touches the holder.
     */
    private static class SingletonHolder {
        private static final QuickLoginManager INSTANCE = new QuickLoginManager();
    }

}
