/*
 * Shows one of three documents in a ProgressWebView, chosen by the integer "type" extra that start
 * puts on the intent. A value of 0 asks the server for the privacy page address, 2 loads the
 * bundled purchase notice, and any other value loads the bundled user agreement. After a page
 * finishes loading, JavaScript calls fill in the company and app names. They also add purchase
 * text for type 2 and, when a stored ad preference is on, a note on personalized ads. The loaded
 * pages must define those script functions, and the results of the calls are ignored.
 */
package com.melrivel.motuoche.activty

import android.content.Context
import android.webkit.ValueCallback
import com.melrivel.motuoche.R
import com.melrivel.motuoche.ad.AdPreferences
import com.melrivel.motuoche.base.BaseActivity
import com.melrivel.motuoche.loginAndVip.model.ChannelIdConfig
import com.melrivel.motuoche.loginAndVip.model.PolicyInfoModel
import com.melrivel.motuoche.view.ProgressWebView
import com.rxjava.rxlife.RxLife
import kotlinx.android.synthetic.main.activity_privacy.*
import org.jetbrains.anko.startActivity
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.SimpleParser

class PrivacyActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context?, type: Int) {
            // A null context makes start do nothing instead of throwing.
            context ?: return
            context.startActivity<PrivacyActivity>("type" to type)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_privacy

    override fun init() {
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        // A missing extra defaults to 0, so the privacy policy is shown.
        val type = intent.getIntExtra("type", 0)
        webView.settings.defaultTextEncodingName = "UTF-8"
        // The listener is set before any load, so the first finished page is caught. The calls run
        // on every finished page, including the bundled fallback pages.
        webView.setOnPageFinishedListener(object : ProgressWebView.OnPageFinishedListener {
            override fun onPageFinished() {
                webView.evaluateJavascript(
                    "setCompany('${getString(R.string.company_name)}')",
                    SetCompanyCallback
                )
                webView.evaluateJavascript(
                    "textModify('${getString(R.string.app_name)}')",
                    TextModifyCallback
                )
                // Only the purchase notice gets the VIP content text.
                if (type == 2) {
                    webView.evaluateJavascript(
                        "setVipContent('真题练习、视频教学、纯净无广告')",
                        SetVipContentCallback
                    )
                }
                // The ad notice is added only when opNoticeState returns true.
                AdPreferences.opNoticeState().apply {
                    if (this) {
                        webView.evaluateJavascript(
                            "setNotice('3.若您不想接受个性化广告服务，您可以在【我的-个性化推荐】进行关闭管理。若您选择关闭，您看到的广告数量不会减少，但本产品将不再向您展示个性化广告，您看到的广告将可能与您的偏好相关度降低')",
                            SetNoticeCallback
                        )
                    }
                }
            }

        })
        when (type) {
            0 -> {
                topBar.setTitle("隐私政策")
                loadPolicy()

            }
            2 -> {
                topBar.setTitle("购买须知")
                webView.loadUrl("file:///android_asset/vip.html")
            }
            else -> {
                topBar.setTitle("用户协议")
                webView.loadUrl("file:///android_asset/user_agreement.html")
            }
        }

    }

    /***加载隐私政策**/
    private fun loadPolicy() {
        showLoading("加载中...")
        // Posts a form with a fixed package identifier and the channel id. SimpleParser parses the
        // response into PolicyInfoModel, and RxLife delivers the result on the main thread, bound
        // to this activity's lifecycle.
        RxHttp.postForm("api/getPolicyInfo").apply {
            add("umengid", "com.melrivel.motuoche")
            add("channelId", ChannelIdConfig.getValue())
        }.asParser(PolicyInfoParser())
            .to(RxLife.toMain(this))
            .subscribe({
                hideLoading()
                println("onNext: $it")
                // A code of 200 loads server_address plus "m/" plus pageUrl, so pageUrl "p.html"
                // gives server_address followed by "m/p.html". Any other code falls back to the
                // bundled privacy page.
                if (it.code == 200) {
                    webView.loadUrl(getString(R.string.server_address) + "m/${it.obj.pageUrl}")
                } else {
                    webView.loadUrl("file:///android_asset/privacy_policy.html")
                }
            }, {
                // Loading is hidden on both the success and error paths, and an error also falls
                // back to the bundled page.
                hideLoading()
                println("onError: ${it.printStackTrace()}")
                webView.loadUrl("file:///android_asset/privacy_policy.html")
            })

    }

    /**
     * This concrete subclass fixes the parser's result type to PolicyInfoModel.
     */
    private class PolicyInfoParser : SimpleParser<PolicyInfoModel>()

    /**
     * The four callback objects only fill the evaluateJavascript parameter, and the values they
     * receive are discarded.
     */
    private object SetCompanyCallback : ValueCallback<String> {
        override fun onReceiveValue(value: String?) {

        }

    }

    private object TextModifyCallback : ValueCallback<String> {
        override fun onReceiveValue(value: String?) {

        }

    }

    private object SetVipContentCallback : ValueCallback<String> {
        override fun onReceiveValue(value: String?) {
        }

    }

    private object SetNoticeCallback : ValueCallback<String> {
        override fun onReceiveValue(value: String?) {
        }

    }
}
