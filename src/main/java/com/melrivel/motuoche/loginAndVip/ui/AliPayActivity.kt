/*
 * Hosts an order page in a WebView and hands Alipay scheme links to the installed app through an
 * ACTION_VIEW intent. The order URL arrives only through the "OrderUrl" extra set by createIntent,
 * and init finishes at once if it is missing or empty. awaitingReturn joins the two halves.
 * forwardToExternalApp sets it once the app has started, and the next onResume clears it and shows
 * a result dialog that ends this activity with RESULT_OK. The loading indicator shown before the
 * first load is hidden by the chrome client when progress reaches 100.
 */
package com.melrivel.motuoche.loginAndVip.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.melrivel.motuoche.R
import com.melrivel.motuoche.base.BaseActivity
import kotlinx.android.synthetic.main.activity_ali_pay.*
import kotlinx.android.synthetic.main.dialog_pay_result.*

@SuppressLint("all")
class AliPayActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun createIntent(context: Context?, orderUrl: String): Intent {
            return Intent(context, AliPayActivity::class.java)
                .apply {
                    putExtra("OrderUrl", orderUrl)
                }
        }
    }

    // Set once the payment app was opened, so the result dialog shows on return
    private var awaitingReturn = false

    override fun getLayoutId(): Int {
        return R.layout.activity_ali_pay
    }

    private fun forwardToExternalApp(url: String) {
        // If no app handles the URI, startActivity throws before the flag is set. An install
        // prompt is shown instead, and no dialog appears on return.
        try {
            mContext.startActivity(Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(url)
            })
            awaitingReturn = true
        } catch (e: Exception) {
            e.printStackTrace()
            showErrorTip(topBar, "请先安装支付宝，再发起支付")
        }
    }

    override fun init() {
        val orderUrl = intent.getStringExtra("OrderUrl")
        if (orderUrl.isNullOrEmpty()) {
            finish()
            return
        }
        topBar.setTitle("确认订单")
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        // Lets the order page's scripts run and open windows without a user gesture.
        webView.settings.javaScriptEnabled = true
        webView.settings.defaultTextEncodingName = "UTF-8"
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                if (newProgress == 100) {
                    hideLoading()
                }
            }
        }
        webView.webViewClient = object : WebViewClient() {
            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // Any certificate error cancels that load instead of proceeding.
                handler?.cancel()
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest
            ): Boolean {
                // Any URL starting with "alipays:" or "alipay" goes to the external app, and
                // http(s) URLs are loaded again in this same WebView. Every other scheme is
                // dropped. The method returns true in every case, so the WebView never loads the
                // original request itself.
                val url = request.url.toString()
                if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    forwardToExternalApp(url)
                } else {
                    if (url.startsWith("http") || url.startsWith("https")) {
                        webView.loadUrl(url)
                    } else {
                        return true
                    }
                }
                return true
            }
        }
        showDefaultLoading()
        println("orderUrl=$orderUrl")
        webView.loadUrl(orderUrl)

    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before the dialog is shown, so later resumes do not open a second
        // dialog.
        if (awaitingReturn) {
            awaitingReturn = false
            showPaidConfirmDialog()
        }
    }

    // Back presses and outside touches cannot cancel the dialog, so a button is the only way out.
    // Both buttons share one handler, so the caller gets RESULT_OK whichever button is pressed.
    private fun AliPayActivity.showPaidConfirmDialog() {
        val dialog = Dialog(mContext, R.style.QMUI_Dialog).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setContentView(R.layout.dialog_pay_result)
        }
        val click: (View) -> Unit = {
            dialog.dismiss()
            setResult(Activity.RESULT_OK)
            finish()
        }
        dialog.qtv_unpaid.setOnClickListener(click)
        dialog.qtv_paid.setOnClickListener(click)
        dialog.show()
    }
}
