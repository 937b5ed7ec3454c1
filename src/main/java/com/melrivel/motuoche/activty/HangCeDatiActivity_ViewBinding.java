/*
 * Connects the views of a HangCeDatiActivity layout to the activity's fields and sends their
 * clicks to its onViewClick method. The constructor looks up each view by resource id in the given
 * root view, casts it to the field's type and assigns it straight to the target. Four option views
 * and two further click-only views all share the one onViewClick handler, which must tell them
 * apart by the clicked view's id. The constructor has to run after the layout is inflated, because
 * every lookup is required.
 */
package com.melrivel.motuoche.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrivel.motuoche.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class HangCeDatiActivity_ViewBinding implements Unbinder {
    public HangCeDatiActivity_ViewBinding(final HangCeDatiActivity target, View view) {
        // Each required lookup throws if the id is not present in the inflated layout, so a layout
        // change that drops a view fails here at binding time rather than later through a null
        // field.
        target.topBar = Utils.findRequiredViewAsType(view, 2131231661, "field 'topBar'", QMUITopBarLayout.class);
        target.tvQuestion = Utils.findRequiredViewAsType(view, 2131231702, "field 'tvQuestion'", TextView.class);
        target.tvAnswer = Utils.findRequiredViewAsType(view, 2131231691, "field 'tvAnswer'", TextView.class);
        target.tvPosition = Utils.findRequiredViewAsType(view, 2131231700, "field 'tvPosition'", TextView.class);
        // Options A to D are looked up once as plain views so the same instance is both cast into
        // the field and given the click listener.
        View viewA = Utils.findRequiredView(view, 2131231688, "field 'tvA' and method 'onViewClick'");
        target.tvA = Utils.castView(viewA, 2131231688, "field 'tvA'", TextView.class);
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a fast double tap on an option reaches onViewClick only once.
        viewA.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        View viewB = Utils.findRequiredView(view, 2131231692, "field 'tvB' and method 'onViewClick'");
        target.tvB = Utils.castView(viewB, 2131231692, "field 'tvB'", TextView.class);
        viewB.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        View viewC = Utils.findRequiredView(view, 2131231693, "field 'tvC' and method 'onViewClick'");
        target.tvC = Utils.castView(viewC, 2131231693, "field 'tvC'", TextView.class);
        viewC.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        View viewD = Utils.findRequiredView(view, 2131231695, "field 'tvD' and method 'onViewClick'");
        target.tvD = Utils.castView(viewD, 2131231695, "field 'tvD'", TextView.class);
        viewD.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        target.tvTips = Utils.findRequiredViewAsType(view, 2131231703, "field 'tvTips'", TextView.class);
        target.tvJieda = Utils.findRequiredViewAsType(view, 2131231697, "field 'tvJieda'", TextView.class);
        target.layoutJieda = Utils.findRequiredView(view, 2131231212, "field 'layoutJieda'");
        target.bottom = Utils.findRequiredView(view, R.id.bottom, "field 'bottom'");
        // These two views get no field and only forward clicks, so the activity sees them solely
        // through their id in onViewClick.
        Utils.findRequiredView(view, 2131231701, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        Utils.findRequiredView(view, 2131231698, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
    }

    /**
     * Nothing is cleared here, so the target's fields keep their view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
