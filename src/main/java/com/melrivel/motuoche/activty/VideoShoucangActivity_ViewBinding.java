/*
 * Assigns VideoShoucangActivity's top bar and grid fields from the inflated layout by resource id.
 * Both views are required, so a missing one throws at bind time, and unbind leaves the fields set.
 */
package com.melrivel.motuoche.activty;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class VideoShoucangActivity_ViewBinding implements Unbinder {
    public VideoShoucangActivity_ViewBinding(VideoShoucangActivity target, View view) {
        target.topbar = Utils.findRequiredViewAsType(view, 2131231661, "field 'topbar'", QMUITopBarLayout.class);
        target.list = Utils.findRequiredViewAsType(view, 2131231232, "field 'list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
