/*
 * Connects `DatiActivity`'s annotated fields to views in an inflated layout, and routes clicks on
 * confirm, iv_pre and iv_next to its `onViewClick`. Each lookup fails with the quoted description
 * when its id is missing from the layout. Every click passes through Butter Knife's debouncing
 * listener, which drops rapid repeat clicks.
 */
package com.melrivel.motuoche.activty;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.motuoche.R;

public class DatiActivity_ViewBinding implements Unbinder {

    /**
     * Assigns straight into target's fields, which works because they are package-private and this
     * class is in the same package.
     */
    public DatiActivity_ViewBinding(DatiActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
        target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field 'tvPosition'", TextView.class);
        target.cbA = Utils.findRequiredViewAsType(source, R.id.cbA, "field 'cbA'", CheckBox.class);
        target.cbB = Utils.findRequiredViewAsType(source, R.id.cbB, "field 'cbB'", CheckBox.class);
        target.cbC = Utils.findRequiredViewAsType(source, R.id.cbC, "field 'cbC'", CheckBox.class);
        target.cbD = Utils.findRequiredViewAsType(source, R.id.cbD, "field 'cbD'", CheckBox.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
        target.tvJieda = Utils.findRequiredViewAsType(source, R.id.tvJieda, "field 'tvJieda'", TextView.class);
        // `onViewClick` reacts only to iv_next and iv_pre, so a confirm click routed there changes
        // nothing. A View keeps a single click listener, so whichever of this and
        // `DatiActivity.init`'s own `setOnClickListener` runs last decides what confirm does.
        View confirmView = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClick'");
        target.confirm = Utils.castView(confirmView, R.id.confirm, "field 'confirm'", Button.class);
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.ivQuestion = Utils.findRequiredViewAsType(source, R.id.ivQuestion, "field 'ivQuestion'", ImageView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
        target.layoutJieda = Utils.findRequiredView(source, R.id.layout_jieda, "field 'layoutJieda'");
        target.bottom = Utils.findRequiredView(source, R.id.bottom, "field 'bottom'");
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
        Utils.findRequiredView(source, R.id.iv_pre, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        Utils.findRequiredView(source, R.id.iv_next, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
    }

    /**
     * Leaves the bound fields and listeners in place; nothing is released here.
     */
    @Override
    public void unbind() {
    }

}
