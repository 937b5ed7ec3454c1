/*
 * Assigns WebActivity's top bar and progress web view fields from the inflated layout by resource
 * id. Both views are required, so a missing one throws at bind time, and unbind clears nothing.
 */
package com.melrivel.motuoche.activty;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.motuoche.view.ProgressWebView;

public class WebActivity_ViewBinding implements Unbinder {
    public WebActivity_ViewBinding(WebActivity target, View view) {
        target.topBar = Utils.findRequiredViewAsType(view, 2131231661, "field 'topBar'", QMUITopBarLayout.class);
        target.webView = Utils.findRequiredViewAsType(view, 2131231841, "field 'webView'", ProgressWebView.class);
    }

    @Override
    public void unbind() {
    }
}
