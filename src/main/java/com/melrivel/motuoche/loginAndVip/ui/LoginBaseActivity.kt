/*
 * Provides the shared sign-in flow for login screens: WeChat, Huawei account and carrier one-click
 * login, each ending in a server register-or-login call. A subclass must call initViews once its
 * layout is set. That call looks up the views, registers the result launchers and starts
 * phone-number prefetching, and the click handlers later rely on policyAgreeView and
 * huaweiLoginLauncher assigned there. Each login path first checks the agreement toggle, then gets
 * an identity (WeChat openid, Huawei openId or verified phone number) and passes it to doRegister,
 * which hands off to doLogin on server code 1. A successful login stores the user, may open
 * VipActivity, sets RESULT_OK and finishes.
 */
package com.melrivel.motuoche.loginAndVip.ui

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import com.huawei.hms.common.ApiException
import com.huawei.hms.support.account.AccountAuthManager
import com.huawei.hms.support.account.request.AccountAuthParams
import com.huawei.hms.support.account.request.AccountAuthParamsHelper
import com.huawei.hms.support.account.result.AuthAccount
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.melrivel.motuoche.App
import com.melrivel.motuoche.R
import com.melrivel.motuoche.account.HashUtils
import com.melrivel.motuoche.account.QuickLoginManager
import com.melrivel.motuoche.account.ThirdPartyConfig
import com.melrivel.motuoche.account.UserManager
import com.melrivel.motuoche.account.WxLoginManager
import com.melrivel.motuoche.activity.PrivacyActivity
import com.melrivel.motuoche.base.BaseActivity
import com.melrivel.motuoche.loginAndVip.model.ApiModel
import com.melrivel.motuoche.loginAndVip.model.MobileLoginCheckModel
import com.melrivel.motuoche.loginAndVip.model.User
import com.melrivel.motuoche.loginAndVip.wechatpay.WechatLoginModel
import com.melrivel.motuoche.loginAndVip.wechatpay.WechatUserInfo
import com.melrivel.motuoche.util.SingleClickUtils
import com.rxjava.rxlife.RxLife
import com.sdk.Unicorn.base.module.manager.SDKManager
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.util.HashMap
import java.util.UUID

import org.jetbrains.anko.startActivity

import rxhttp.wrapper.param.RxHttp

abstract class LoginBaseActivity : BaseActivity() {
    /**
     * Read from the "isBuy" intent extra in initViews; when true and the newly stored user is not
     * a VIP, a successful login also opens VipActivity.
     */
    protected var buyFlag = false
        private set
    /**
     * Read from the "isPassword" extra; only exposed to subclasses, nothing in this class branches
     * on it.
     */
    protected var passwordMode = false
        private set
    /**
     * For login screens started by subclasses; a RESULT_OK result from them is passed on as this
     * activity's result and this activity finishes.
     */
    protected lateinit var otherLoginLauncher: ActivityResultLauncher<Intent>
    /**
     * Agreement toggle; its selected state is the gate checked by each of the three login click
     * handlers.
     */
    private lateinit var policyAgreeView: ImageView
    /**
     * Opens the interactive Huawei sign-in page when silent sign-in fails with an ApiException.
     */
    private lateinit var huaweiLoginLauncher: ActivityResultLauncher<Intent>

    /**
     * Must run in onCreate after the content view holding these ids is set, because
     * registerForActivityResult has to be called before the activity is started.
     */
    protected fun initViews() {
        val topBar = findViewById<QMUITopBarLayout>(R.id.topbar)
        val layout = topBar.addLeftImageButton(R.drawable.base_nav_back, R.id.back_iv)
        setSingleClickListener(layout) { finish() }
        topBar.setBackgroundAlpha(0)
        // Each extra falls back to the property's current value, false, when it is absent.
        buyFlag = intent.getBooleanExtra("isBuy", buyFlag)
        passwordMode = intent.getBooleanExtra("isPassword", passwordMode)
        val wxApiKey = ThirdPartyConfig.WechatAppId
        // Registers the app id with the WeChat SDK up front; the actual login request goes through
        // WxLoginManager.
        val wxapi = WXAPIFactory.createWXAPI(this, wxApiKey, false)
        wxapi.registerApp(wxApiKey)
        setSingleClickListener(findViewById<View>(R.id.wechat_login_iv)) {
            onWechatLoginClick()
        }

        val huaweiLogin = findViewById<QMUIAlphaImageButton>(R.id.huawei_login_iv)
        // The Huawei button is shown only when the channel_name resource is "huawei" and the
        // device is detected as Huawei; otherwise it is GONE.
        huaweiLogin.visibility =
            if ("huawei" == getString(R.string.channel_name) && com.qmuiteam.qmui.util.QMUIDeviceHelper.isHuawei()) View.VISIBLE else View.GONE
        setSingleClickListener(huaweiLogin) {
            onHuaweiLoginClick()
        }
        huaweiLoginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onHuaweiActivityResult(it)
        }
        otherLoginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                setResult(RESULT_OK)
                finish()
            }
        }
        // Starts fetching the local number early so one-click login is likely ready when tapped;
        // QuickLoginManager.prefetchState tracks its progress.
        QuickLoginManager.getInstance().prefetchMobileNumber()
        setSingleClickListener(findViewById<View>(R.id.other_login_tv)) {
            onOneClickLoginClick()
        }
        bindClickListeners()
    }

    override fun isDarkStatusBar(): Boolean {
        return true
    }

    private fun bindClickListeners() {
        policyAgreeView = findViewById(R.id.login_policy_agree)
        // Selection is flipped by hand and the image swapped to match; only the selected flag is
        // consulted later.
        setSingleClickListener(policyAgreeView) {
            policyAgreeView.isSelected = !policyAgreeView.isSelected
            if (policyAgreeView.isSelected) {
                policyAgreeView.setImageResource(R.drawable.login_agree_checked)
            } else {
                policyAgreeView.setImageResource(R.drawable.login_agree_unchecked)
            }
        }
        setSingleClickListener(findViewById<View>(R.id.user_agreement_tv)) {
            PrivacyActivity.launch(context, 1)
        }
        setSingleClickListener(findViewById<View>(R.id.privacy_agreement_tv)) {
            PrivacyActivity.launch(context, 0)
        }
    }

    /**
     * WeChat step one: WxLoginManager yields an authorization code, which requestWechatAccessToken
     * exchanges for a token.
     */
    private fun onWechatLoginClick() {
        if (!policyAgreeView.isSelected) {
            showErrorTip("请阅读并同意隐私政策和用户协议")
            return
        }
        WxLoginManager.init(this, ThirdPartyConfig.WechatAppId)
        WxLoginManager.getInstance().login(object : WxLoginManager.WxLoginCallback {
            override fun onFailure() {
                showErrorTip("登录失败")
            }

            override fun onCancel() {
                showErrorTip("用户取消")
            }

            override fun onSuccess(code: String) {
                requestWechatAccessToken(code)
            }
        })
    }

    /**
     * Two chained requests: the code is exchanged for access_token and openid, then those fetch
     * the user profile. A failure at either step dismisses loading and shows a retry tip; success
     * registers with loginType "2".
     */
    private fun requestWechatAccessToken(code: String) {
        showLoading("正在登录")
        val url = String.format(
            getString(R.string.server_address) + "sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code",
            ThirdPartyConfig.WechatAppId,
            ThirdPartyConfig.WechatAppSecret,
            code
        )
        RxHttp.get(url).asClass(WechatLoginModel::class.java).to(RxLife.toMain(this))
            .subscribe({ wechatLoginModel: WechatLoginModel ->
                val openid = wechatLoginModel.openid
                val accessToken = wechatLoginModel.access_token
                val url = String.format(
                    getString(R.string.server_address) + "sns/userinfo?access_token=%s&openid=%s&lang=zh_CN",
                    accessToken, openid
                )
                RxHttp.get(url).asClass(WechatUserInfo::class.java).to(RxLife.toMain(this))
                    .subscribe({ wechatUserInfo: WechatUserInfo ->
                        val errcode = wechatUserInfo.errcode
                        // The profile response reports errors in errcode, so a non-empty errcode
                        // is treated as failure even when the request itself succeeded.
                        if (errcode != null && errcode.isNotEmpty()) {
                            dismissLoadingDialog()
                            showErrorTip("登录失败，请重试")
                            return@subscribe
                        }
                        // The openid serves as both username and password.
                        doRegister(wechatUserInfo.nickname, wechatUserInfo.openid, wechatUserInfo.openid, "2")
                    }) { throwable: Throwable ->
                        dismissLoadingDialog()
                        showErrorTip("登录失败，请重试")
                    }
            }) { throwable: Throwable ->
                dismissLoadingDialog()
                showErrorTip("登录失败，请重试")
            }
    }

    private fun onOneClickLoginClick() {
        if (!policyAgreeView.isSelected) {
            showErrorTip("请阅读并同意隐私政策和用户协议")
            return
        }
        // State 0 only tells the user to wait. State 1 proceeds if the prefetched result is still
        // valid. State 2 shows the SDK message or a default and restarts prefetching. Any other
        // value does nothing.
        when (QuickLoginManager.prefetchState) {
            0 -> showErrorTip("正在验证本机号码, 请稍后")
            1 -> {
                // An expired prefetch is discarded and restarted through releaseLoginSdk so that a
                // later tap can succeed.
                if (QuickLoginManager.getInstance().isPrefetchValid()) {
                    showLoading("正在登录")
                    requestQuickLoginToken()
                } else {
                    showErrorTip("正在验证本机号码, 请稍后")
                    releaseLoginSdk()
                }
            }
            2 -> {
                var errorText: String = QuickLoginManager.getInstance().getMessage()
                if (errorText.isEmpty()) {
                    errorText = "验证本机号码失败\n请检查移动数据是否开启"
                }
                showErrorTip(errorText)
                releaseLoginSdk()
            }
        }
    }

    /**
     * Opens the carrier authorization page while the caller's loading dialog is shown. On success
     * the page closes, the SDK connection is released and the token is verified by the server. On
     * error the page closes and prefetching restarts. Cancel only dismisses loading and leaves
     * prefetch state as it is.
     */
    private fun requestQuickLoginToken() {
        QuickLoginManager.getInstance().openAuthPage(object : QuickLoginTokenListener {
            override fun onGetTokenSuccess(ydToken: String, accessCode: String) {
                println("MobileLogin: onGetTokenSuccess")
                QuickLoginManager.getInstance().quitAuthActivity()
                SDKManager.releaseConnect(App.getInstance())
                checkOneClickToken(ydToken, accessCode)
            }

            override fun onGetTokenError(ydToken: String, msg: String) {
                println("MobileLogin: onGetTokenError: $msg")
                dismissLoadingDialog()
                QuickLoginManager.getInstance().quitAuthActivity()
                showErrorTip(if (msg.isEmpty()) "登陆失败" else msg)
                releaseLoginSdk()
            }

            override fun onCancelGetToken() {
                dismissLoadingDialog()
                showErrorTip("取消本机号码一键登录")
            }
        })
    }

    /**
     * The fields go into the map first and the signature is computed from that map, so the
     * signature is added separately and is not part of the signed set. The millisecond timestamp
     * and nonce change on every call; the nonce is a UUID with its four dashes removed, 36 - 4 =
     * 32 hex characters.
     */
    private fun checkOneClickToken(ydToken: String, accessCode: String) {
        val params = HashMap<String, String>()
        params["token"] = ydToken
        params["accessToken"] = accessCode
        params["secretId"] = "YOUR_SECRET_ID"
        params["businessId"] = ThirdPartyConfig.MobileBusinessId
        params["version"] = "v1"
        params["timestamp"] = System.currentTimeMillis().toString()
        params["nonce"] = UUID.randomUUID().toString().replace("-", "")
        RxHttp.postForm(getString(R.string.server_address) + "v1/oneclick/check").addAll(params)
            .add(
                "signature",
                HashUtils.buildSignature("YOUR_SECRET_KEY", params)
            )
            .asClass(MobileLoginCheckModel::class.java)
            .to(RxLife.toMain(this))
            .subscribe({ mobileLoginCheckModel: MobileLoginCheckModel ->
                if (mobileLoginCheckModel.code != 200) {
                    // Any code other than 200 resets the one-click SDK and logs the code and
                    // message before showing a generic tip.
                    dismissLoadingDialog()
                    releaseLoginSdk()
                    val content = "${mobileLoginCheckModel.code}, ${mobileLoginCheckModel.msg}"
                    println(content)
                    showErrorTip("登录失败，请重试")
                    return@subscribe
                }
                // The verified phone number serves as nickname, username and password, with
                // loginType "4" replaced by "5" for this path.
                val phone: String = mobileLoginCheckModel.data.phone
                doRegister(phone, phone, phone, "5")
            }, { throwable: Throwable ->
                dismissLoadingDialog()
                showErrorTip("网络异常，请重试！")
            })
    }

    /**
     * Tries silentSignIn first and logs straight in on success. A failure that is an ApiException
     * falls back to the interactive sign-in page; any other exception only shows a failure tip.
     */
    private fun onHuaweiLoginClick() {
        if (!policyAgreeView.isSelected) {
            showErrorTip("请阅读并同意隐私政策和用户协议")
            return
        }
        val param: AccountAuthParams =
            AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
                .createParams()
        val authService = AccountAuthManager.getService(this, param)
        val task = authService.silentSignIn()
        task.addOnSuccessListener { loginWithHuaweiAccount(it) }
        task.addOnFailureListener { e: Exception ->
            if (e !is ApiException) {
                showErrorTip("华为账号登录失败")
                return@addOnFailureListener
            }
            val signInIntent: Intent = authService.signInIntent
            signInIntent.putExtra("intent.extra.isfullscreen", true)
            huaweiLoginLauncher.launch(signInIntent)
        }
    }

    /**
     * displayName becomes the nickname and openId serves as username and password, with loginType
     * "4".
     */
    private fun loginWithHuaweiAccount(authAccount: AuthAccount) {
        showLoading("正在登录")
        doRegister(authAccount.displayName, authAccount.openId, authAccount.openId, "4")
    }

    private fun onHuaweiActivityResult(result: ActivityResult) {
        // A result with no data intent is ignored without any tip.
        val data: Intent = result.data ?: return
        val authAccountTask = AccountAuthManager.parseAuthResultFromIntent(data)
        if (authAccountTask.isSuccessful) {
            val authAccount = authAccountTask.result
            loginWithHuaweiAccount(authAccount)
            return
        }
        val e = authAccountTask.exception as ApiException
        val statusCode: Int = e.statusCode
        // The status code is turned into readable text by ThirdPartyConfig.getErrorMessage and
        // appended to the tip.
        showErrorTip("华为账号登录失败\n${ThirdPartyConfig.getErrorMessage(statusCode)}")
    }

    /**
     * The password is sent as an uppercase MD5 hex string, and that same hash is stored on the
     * user. Code 200 completes the login. Code 1 passes the raw password on to doLogin, which
     * hashes it itself, and leaves the loading dialog for doLogin to dismiss. Any other code shows
     * the server message or a generic network tip. Example: doRegister("Tom", "abc", "abc", "2")
     * answered with code 1 leads to doLogin("abc", "abc", "2").
     */
    protected fun doRegister(nickName: String, username: String, password: String, loginType: String) {
        val pwd = HashUtils.md5Uppercase(password)
        RxHttp.postForm("api/doRegisterOnNew")
            .add("appid", "YOUR_APP_ID")
            .add("username", username)
            .add("pwd", pwd)
            .add("loginType", loginType)
            .add("nickName", nickName)
            .add("appname", getString(R.string.app_name))
            .add("packageName", App.getInstance().packageName)
            .asClass(ApiModel::class.java)
            .to(RxLife.toMain(this))
            .subscribe({ apiModel: ApiModel ->
                if (apiModel.code == 200) {
                    dismissLoadingDialog()
                    // onLoginSuccess runs before the user is stored, so an override cannot yet see
                    // the new user through UserManager.
                    onLoginSuccess()
                    Toast.makeText(this@LoginBaseActivity, "登录成功", Toast.LENGTH_SHORT).show()
                    val user: User = apiModel.obj
                    user.password = pwd
                    UserManager.getInstance().updateUser(user)
                    // isVipNow is read after updateUser, so it reflects the user just returned by
                    // the server.
                    if (buyFlag && !UserManager.getInstance().isVipNow) {
                        startActivity<VipActivity>()
                    }
                    setResult(RESULT_OK)
                    finish()
                    return@subscribe
                }
                if (apiModel.code == 1) {
                    doLogin(username, password, loginType)
                    return@subscribe
                }
                dismissLoadingDialog()
                if (TextUtils.isEmpty(apiModel.msg)) {
                    showErrorTip("网络异常，请重试！")
                } else {
                    showErrorTip(apiModel.msg)
                }
            }) { throwable: Throwable ->
                dismissLoadingDialog()
                showErrorTip("网络异常，请重试！")
            }
    }

    /**
     * Sends the same fields as doRegister except nickName. Unlike doRegister, the loading dialog
     * is dismissed for every response before the code is checked. Code 200 follows the same
     * success steps; other codes show the server message or a generic tip.
     */
    protected fun doLogin(name: String, password: String, loginType: String) {
        val pwd = HashUtils.md5Uppercase(password)
        RxHttp.postForm("api/doLoginOnNew")
            .add("appid", "YOUR_APP_ID")
            .add("username", name)
            .add("pwd", pwd)
            .add("loginType", loginType)
            .add("appname", getString(R.string.app_name))
            .add("packageName", App.getInstance().packageName)
            .asClass(ApiModel::class.java)
            .to(RxLife.toMain(this))
            .subscribe({ apiModel: ApiModel ->
                dismissLoadingDialog()
                if (apiModel.code == 200) {
                    onLoginSuccess()
                    Toast.makeText(this@LoginBaseActivity, "登录成功", Toast.LENGTH_SHORT).show()
                    val user: User = apiModel.obj
                    user.password = pwd
                    UserManager.getInstance().updateUser(user)
                    if (buyFlag && !UserManager.getInstance().isVipNow) {
                        startActivity<VipActivity>()
                    }
                    setResult(RESULT_OK)
                    finish()
                } else if (TextUtils.isEmpty(apiModel.msg)) {
                    showErrorTip("网络异常，请重试！")
                } else {
                    showErrorTip(apiModel.msg)
                }
            }) { throwable: Throwable ->
                dismissLoadingDialog()
                showErrorTip("登录失败")
            }
    }

    /**
     * Hook for subclasses; the base version clears the one-click cache, so an override that skips
     * super also skips that.
     */
    protected open fun onLoginSuccess() {
        QuickLoginManager.getInstance().clearCache()
    }

    /**
     * Drops the SDK connection and cached result, then starts a new prefetch so prefetchState
     * moves forward again.
     */
    private fun releaseLoginSdk() {
        SDKManager.releaseConnect(App.getInstance())
        QuickLoginManager.getInstance().clearCache()
        QuickLoginManager.getInstance().prefetchMobileNumber()
    }

    // Ignores repeated clicks within 200 ms; checkable views always pass.
    private fun setSingleClickListener(view: View, block: () -> Unit) {
        // The last click time is stored per view by SingleClickUtils. Example: clicks at 1000 ms
        // and 1150 ms differ by 150, not over 200, so the second is dropped; a click at 1250 ms
        // passes, since only accepted clicks update the stored time.
        view.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - SingleClickUtils.getLastClickTime(view) > 200L || view is Checkable) {
                SingleClickUtils.setLastClickTime(view, currentTimeMillis)
                block()
            }
        }
    }
}
