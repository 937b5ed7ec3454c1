/*
 * Binds OssVideosActivity's grid, favourite icon, top bar and video player by resource id into the
 * activity's fields, and fails at bind time if any of them is missing from the layout. Two further
 * views get debounced click listeners that both call onViewClick, which tells them apart by view
 * id: one toggles the favourite and the other shows a message. unbind clears nothing.
 */
package com.melrivel.motuoche.activty;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

public class OssVideosActivity_ViewBinding implements Unbinder {
    public OssVideosActivity_ViewBinding(final OssVideosActivity target, View view) {
        target.list = Utils.findRequiredViewAsType(view, 2131231232, "field 'list'", RecyclerView.class);
        target.ivShoucang = Utils.findRequiredViewAsType(view, 2131231161, "field 'ivShoucang'", ImageView.class);
        target.topBar = Utils.findRequiredViewAsType(view, 2131231661, "field 'topBar'", QMUITopBarLayout.class);
        target.videoPlayer = Utils.findRequiredViewAsType(view, 2131231810, "field 'videoPlayer'", NiceVideoPlayer.class);
        // Debouncing keeps a quick double tap from toggling the favourite twice.
        Utils.findRequiredView(view, 2131231218, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        Utils.findRequiredView(view, 2131231213, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
