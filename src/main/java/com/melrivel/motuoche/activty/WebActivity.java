/*
 * Shows a web page in a ProgressWebView under a top bar with a back button. The two start methods
 * differ only in whether a title extra is added. init reads the URL and title back from the intent
 * under the same keys.
 */
package com.melrivel.motuoche.activty;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.motuoche.base.BaseActivity;
import com.melrivel.motuoche.view.ProgressWebView;

public class WebActivity extends BaseActivity {
    @BindView(2131231661)
    QMUITopBarLayout topBar;

    @BindView(2131231841)
    ProgressWebView webView;


    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void startWithTitle(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return 2131427524;
    }

    @Override
    protected void init() {
        String url = getIntent().getStringExtra("url");
        // A null or empty URL closes the screen at once, before the bar or web view are touched.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }

        String title = getIntent().getStringExtra("title");
        // Without a title extra the bar falls back to a fixed default text; an empty title is kept
        // as it is.
        if (title == null) title = "详情";
        topBar.setTitle(title);
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bar's back button simply finishes the activity.
                finish();
            }
        });

        webView.loadUrl(url);
    }
}
