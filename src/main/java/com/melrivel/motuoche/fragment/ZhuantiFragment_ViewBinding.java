/*
 * Connects ZhuantiFragment to its inflated layout: it finds the top bar and nine text views by id,
 * stores each in the fragment's matching field, and sends each text view's clicks to onViewClick.
 * A lookup fails with the given description if the id is absent or the view has the wrong type, so
 * the layout must contain all ten views. Clicks pass through a debouncing listener, so rapid
 * repeats are dropped before reaching the fragment.
 */
package com.melrivel.motuoche.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.motuoche.R;

public class ZhuantiFragment_ViewBinding implements Unbinder {
    public ZhuantiFragment_ViewBinding(ZhuantiFragment target, View source) {
        // The top bar gets no listener; the fragment sets its title in initView.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
        // One View variable is reused for every lookup; each field gets the typed cast while the
        // listener goes on the same view.
        View view;
        // Clicking panduan reaches onViewClick, which opens category 1.
        view = Utils.findRequiredView(source, R.id.panduan, "field 'panduan' and method 'onViewClick'");
        target.panduan = Utils.castView(view, R.id.panduan, "field 'panduan'", TextView.class);
        // Forwards the clicked view itself, so onViewClick can read both its id and its label.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        // danxuan maps to category 2 in onViewClick.
        view = Utils.findRequiredView(source, R.id.danxuan, "field 'danxuan' and method 'onViewClick'");
        target.danxuan = Utils.castView(view, R.id.danxuan, "field 'danxuan'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        // duoxuan maps to category 3 in onViewClick.
        view = Utils.findRequiredView(source, R.id.duoxuan, "field 'duoxuan' and method 'onViewClick'");
        target.duoxuan = Utils.castView(view, R.id.duoxuan, "field 'duoxuan'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        // tuxing maps to category 4 in onViewClick.
        view = Utils.findRequiredView(source, R.id.tuxing, "field 'tuxing' and method 'onViewClick'");
        target.tuxing = Utils.castView(view, R.id.tuxing, "field 'tuxing'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        // yizuo maps to category 5 in onViewClick.
        view = Utils.findRequiredView(source, R.id.yizuo, "field 'yizuo' and method 'onViewClick'");
        target.yizuo = Utils.castView(view, R.id.yizuo, "field 'yizuo'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        // weizuo maps to category 6 in onViewClick.
        view = Utils.findRequiredView(source, R.id.weizuo, "field 'weizuo' and method 'onViewClick'");
        target.weizuo = Utils.castView(view, R.id.weizuo, "field 'weizuo'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        // jiandan maps to category 7 in onViewClick.
        view = Utils.findRequiredView(source, R.id.jiandan, "field 'jiandan' and method 'onViewClick'");
        target.jiandan = Utils.castView(view, R.id.jiandan, "field 'jiandan'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // rongyi maps to category 8 in onViewClick.
        view = Utils.findRequiredView(source, R.id.rongyi, "field 'rongyi' and method 'onViewClick'");
        target.rongyi = Utils.castView(view, R.id.rongyi, "field 'rongyi'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // yiban maps to category 9 in onViewClick.
        view = Utils.findRequiredView(source, R.id.yiban, "field 'yiban' and method 'onViewClick'");
        target.yiban = Utils.castView(view, R.id.yiban, "field 'yiban'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    /**
     * Nothing is released; the fields and click listeners set above stay in place after unbind.
     */
    @Override
    public void unbind() {
    }
}
