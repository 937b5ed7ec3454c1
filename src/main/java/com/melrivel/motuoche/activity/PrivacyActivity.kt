/*
 * Shows one of three policy pages in a WebView, picked by the "type" extra that launch puts in.
 * Type 0 asks the server for a page path and loads either the remote page or the bundled privacy
 * asset, while type 2 and every other value load a bundled HTML asset directly. The page-finished
 * listener reads pageType and loadFailed to decide whether to run injectPageContent. That method
 * calls JavaScript functions in the loaded page to fill in names and notices. Back moves through
 * the WebView history before leaving the screen.
 */
package com.melrivel.motuoche.activity

import android.content.Context
import android.view.View
import android.widget.Checkable
import com.melrivel.motuoche.R
import com.melrivel.motuoche.account.ThirdPartyConfig
import com.melrivel.motuoche.ad.AdPreferences
import com.melrivel.motuoche.base.BaseActivity
import com.melrivel.motuoche.loginAndVip.model.ChannelIdConfig
import com.melrivel.motuoche.util.SingleClickUtils
import com.rxjava.rxlife.RxLife
import kotlinx.android.synthetic.main.activity_privacy.*
import org.jetbrains.anko.startActivity
import rxhttp.wrapper.param.RxHttp

class PrivacyActivity : BaseActivity() {

    /**
     * Set from the "type" extra in init: 0 is the privacy policy, 2 the purchase notes, and any
     * other value the user agreement.
     */
    private var pageType = 0

    override fun getLayoutId(): Int = R.layout.activity_privacy

    /** 标记远程加载是否失败（失败时使用本地 HTML） */
    private var loadFailed = false

    /** 从接口拉取隐私政策 URL */
    private fun loadPolicy() {
        // hideLoadingDialog runs in both the success and the error callback, so the dialog closes
        // however the request ends.
        showLoadingDialog("加载中...")
        // A fixed string, sent as the umengid form field rather than read from the context.
        val packageName = "com.melrivel.motuoche"
        val channelId = ChannelIdConfig.getValue()
        val request = RxHttp.postForm("api/getPolicyInfo")
            .add("umengid", packageName)
            .add("channelId", channelId)
        // RxLife.toMain delivers the callbacks on the main thread, which the WebView calls need,
        // and ties the subscription to this activity's lifecycle.
        request.asParser(PolicyInfoParser())
            .to(RxLife.toMain(this))
            .subscribe({ policyInfoModel ->
                hideLoadingDialog()
                println("onNext: $policyInfoModel")
                // Example: a pageUrl of "p/1.html" loads server_address followed by "m/p/1.html",
                // so the join depends on how server_address ends.
                if (policyInfoModel.code == 200) {
                    // The page path returned by the server is appended to the policy address setting, so only a
                    // 200 code leads to the remote page; every other code falls back to the
                    // bundled asset.
                    webView.loadUrl(getString(R.string.server_address) + "m/${policyInfoModel.obj.pageUrl}")
                } else {
                    // 接口返回非200，使用本地HTML
                    loadFailed = true
                    // loadFailed is set before loadUrl so that the page-finished listener, which
                    // fires after this load, already sees it and injects content into the bundled
                    // page.
                    webView.loadUrl("file:///android_asset/privacy_policy.html")
                }
            }, { t ->
                hideLoadingDialog()
                // 请求失败，使用本地HTML文件
                loadFailed = true
                t.printStackTrace()
                println("onError: $Unit")
                // A network or parse error ends on the same bundled asset as a non-200 code.
                webView.loadUrl("file:///android_asset/privacy_policy.html")
            })
    }

    override fun init() {
        val backButton = topBar.addLeftBackImageButton()
        backButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // 防止重复点击
                val currentTimeMillis = System.currentTimeMillis()
                // A tap counts only if more than 200 ms have passed since the last recorded one.
                // For example, taps at 1000 ms and 1150 ms leave a gap of 150, so the second is
                // ignored. A Checkable button skips this check.
                if (currentTimeMillis - SingleClickUtils.getLastClickTime(backButton) > 200L || backButton is Checkable) {
                    SingleClickUtils.setLastClickTime(backButton, currentTimeMillis)
                    onBackPressed()
                }
            }
        })
        // Defaults to 0, so an intent without the extra shows the privacy policy.
        pageType = intent.getIntExtra("type", 0)
        webView.settings.defaultTextEncodingName = "UTF-8"
        // The listener is set before any loadUrl call, so it sees the first load. For type 0 the
        // remote page leaves loadFailed false and gets no injection. Every other type always loads
        // a bundled asset and is always injected.
        webView.setOnPageFinishedListener {
            // 加载失败且是隐私政策时，为本地HTML注入内容
            if (pageType == 0 && loadFailed) {
                injectPageContent()
            } else if (pageType != 0) {
                injectPageContent()
            }
        }
        when (pageType) {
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

    /**
     * 为本地HTML页面注入动态内容（公司名、App名称、QQ号等）
     */
    private fun injectPageContent() {
        // 替换公司名称
        val companyName = getString(R.string.company_name)
        // Each call runs a page function by name; the empty callbacks discard the results.
        webView.evaluateJavascript("setCompany('$companyName')") { }
        // 替换App名称
        val appName = getString(R.string.app_name)
        webView.evaluateJavascript("textModify('$appName')") { }
        // 替换VIP内容
        val vipContent = "考前冲刺、答题技巧、路考视频讲解、考场模拟、精简题库、纯净无广告"
        webView.evaluateJavascript("setVipContent('$vipContent')") { }
        // 个性化广告说明
        if (AdPreferences.opNoticeState()) {
            val notice = "6.若您不想接受个性化广告服务，您可以在【我的-个性化推荐】进行关闭管理。若您选择关闭，您看到的广告数量不会减少，但本产品将不再向您展示个性化广告，您看到的广告将可能与您的偏好相关度降低"
            webView.evaluateJavascript("setNotice('$notice')") { }
        }
        // QQ号（仅小米渠道）
        if ("xiaomi" == getString(R.string.channelId)) {
            val qqNum = ThirdPartyConfig.qqClientId
            webView.evaluateJavascript("setQQ('或者添加QQ：${qqNum}与我们取得联系。')") { }
        }
    }

    override fun doOnBackPressed() {
        // Steps back through pages opened inside the WebView before the activity itself handles
        // back.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.doOnBackPressed()
        }
    }

    companion object {
        @JvmStatic
        fun launch(context: Context?, type: Int) {
            // A null context returns without starting anything.
            if (context == null) return
            context.startActivity<PrivacyActivity>("type" to type)
        }
    }
}
