/*
 * Loads the page named by the path extra into a web view, under the title from the title extra.
 * After each page finishes loading, it calls a page-side setAppName function with the app's name.
 * A null or empty path closes the activity before any view setup.
 */
package com.melrivel.motuoche.activity

import android.content.Context
import android.os.Build
import android.webkit.WebSettings
import android.widget.Checkable
import com.melrivel.motuoche.R
import com.melrivel.motuoche.ad.AdActivity
import com.melrivel.motuoche.util.SingleClickUtils
import kotlinx.android.synthetic.main.activity_web.*
import org.jetbrains.anko.startActivity

class WebActivity : AdActivity() {

    companion object Starter {
        fun start(context: Context, path: String, title: String) {
            context.startActivity<WebActivity>("path" to path, "title" to title)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_web
    }

    override fun init() {
        val path = intent.getStringExtra("path")
        if (path == null || path.isEmpty()) {
            finish()
            return
        }
        topBar.setTitle(intent.getStringExtra("title"))
        val backButton = topBar.addLeftBackImageButton()
        backButton.setOnClickListener {
            // Ignore repeated taps within 200 ms
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - SingleClickUtils.getLastClickTime(backButton) > 200L || backButton is Checkable) {
                SingleClickUtils.setLastClickTime(backButton, currentTimeMillis)
                finish()
            }
        }
        webView.settings.defaultTextEncodingName = "UTF-8"
        // The mixed content mode is set only above Lollipop (API 21), so a Lollipop device keeps
        // the web view's default.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        webView.settings.blockNetworkImage = false
        // This fires on every finished load, so the script runs again after each navigation inside
        // the web view.
        webView.setOnPageFinishedListener { injectAppName() }
        webView.loadUrl(path)
    }

    private fun injectAppName() {
        // The app name is placed inside single quotes in the script, and the result callback is
        // empty, so any value the page returns is dropped.
        webView.evaluateJavascript("setAppName('${getString(R.string.app_name)}')") {}
    }
}
