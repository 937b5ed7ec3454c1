/*
 * Binds the required splash container, looked up by id and cast to FrameLayout, into
 * LauncherActivity's mSplashContainer field; unbind leaves the field set.
 */
package com.melrivel.motuoche.activty;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LauncherActivity_ViewBinding implements Unbinder {
    public LauncherActivity_ViewBinding(LauncherActivity target, View view) {
        target.mSplashContainer = Utils.findRequiredViewAsType(view, 2131231574, "field 'mSplashContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
    }
}
