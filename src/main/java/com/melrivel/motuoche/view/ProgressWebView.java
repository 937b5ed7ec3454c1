/*
 * WebView that draws a 4 dp progress bar as a child view along its top edge. A chrome client feeds
 * load progress into the bar, and a view client forwards page-finished events to one optional
 * listener and cancels loads that hit certificate errors. JavaScript and DOM storage are enabled,
 * and caching is turned off.
 */
package com.melrivel.motuoche.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.melrivel.motuoche.R;

/**
 * 顶部带有加载进度条的webView
 */
@SuppressLint("All")
public class ProgressWebView extends WebView {
    private final Context context;
    // 显示加载进度
    private ProgressView progressView;
    /**
     * Created in init, so it is non-null for any constructed instance and
     * setOnPageFinishedListener always reaches it.
     */
    private PageFinishedClient pageFinishedClient;


    public ProgressWebView(Context context) {
        this(context, null);

    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        init();
    }

    private void init() {
        // 初始化进度条
        progressView = new ProgressView(context);
        progressView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, QMUIDisplayHelper.dp2px(context, 4)));
        progressView.setColor(context.getResources().getColor(R.color.blue));
        // Starting at 10 makes the bar visible before the first progress callback arrives.
        progressView.setProgress(10);
        // Added as a child of the WebView, so the bar draws over the top of the page content
        // rather than pushing it down.
        addView(progressView);

        // 初始化ProgressWebView数据
        initWebSettings();
        pageFinishedClient = new PageFinishedClient();
        setWebChromeClient(new ProgressChromeClient());
        setWebViewClient(pageFinishedClient);
    }


    /**
     * 初始化WebView的属性设置
     */
    private void initWebSettings() {
        WebSettings webSettings = getSettings();
        //支持javaScript
        webSettings.setJavaScriptEnabled(true);
        //不要进行缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //开启本地DOM存储
        webSettings.setDomStorageEnabled(true);

    }


    public void setOnPageFinishedListener(OnPageFinishedListener onPageFinishedListener) {
        if (pageFinishedClient != null) {
            pageFinishedClient.setOnPageFinishedListener(onPageFinishedListener);
        }
    }


    /**
     * 写一个webChromeClient 设置监听进度
     */
    private class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden. Nothing here sets it visible again, so later loads in the
            // same view show no bar.
            if (newProgress == 100) {
                progressView.setVisibility(GONE);
            } else {
                progressView.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

    }


    private static class PageFinishedClient extends WebViewClient {

        /**
         * Holds one listener only. Setting a new one replaces the old one, and null turns the
         * notification off.
         */
        private OnPageFinishedListener mOnPageFinishedListener;

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (mOnPageFinishedListener != null) {
                mOnPageFinishedListener.onPageFinished();
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load, and the page-finished listener is not told
            // of it here.
            handler.cancel();
        }

        public void setOnPageFinishedListener(OnPageFinishedListener onPageFinishedListener) {
            mOnPageFinishedListener = onPageFinishedListener;
        }
    }

    public interface OnPageFinishedListener {
        void onPageFinished();
    }

}
