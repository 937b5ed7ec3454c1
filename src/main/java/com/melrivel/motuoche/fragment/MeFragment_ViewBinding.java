/*
 * Wires MeFragment's views: four fields are found by id and cast to their types. The notice row
 * and eight other views get click listeners, and each listener forwards to onViewClick, which
 * tells the rows apart by view id. Every listener is a ButterKnife DebouncingOnClickListener, so a
 * further click on any of them is ignored until the posted re-enable runs on the main thread. The
 * findRequired lookups throw when an id is absent from the inflated layout, and unbind clears
 * nothing.
 */
package com.melrivel.motuoche.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MeFragment_ViewBinding implements Unbinder {
    public MeFragment_ViewBinding(MeFragment fragment, View source) {
        fragment.username = Utils.findRequiredViewAsType(source, 2131231804, "field 'username'", TextView.class);
        fragment.qib_user_notice = Utils.findRequiredViewAsType(source, 2131231431, "field 'qib_user_notice'", ImageView.class);
        // The notice row is both a field and a click source, so it is looked up once, then cast
        // for the field and given a listener.
        View view = Utils.findRequiredView(source, 2131231214, "field 'layoutNotice' and method 'onViewClick'");
        fragment.layoutNotice = Utils.castView(view, 2131231214, "field 'layoutNotice'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onViewClick(p0);
            }
        });
        fragment.msg = Utils.findRequiredViewAsType(source, 2131231757, "field 'msg'", TextView.class);
        // Views bound only for clicks are not stored in fields; onViewClick's switch ignores a tap
        // whose view id matches none of its cases.
        Utils.findRequiredView(source, 2131231268, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onViewClick(p0);
            }
        });
        Utils.findRequiredView(source, 2131231802, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onViewClick(p0);
            }
        });
        Utils.findRequiredView(source, 2131231831, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onViewClick(p0);
            }
        });
        Utils.findRequiredView(source, 2131231208, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onViewClick(p0);
            }
        });
        Utils.findRequiredView(source, 2131231211, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onViewClick(p0);
            }
        });
        Utils.findRequiredView(source, 2131231207, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onViewClick(p0);
            }
        });
        Utils.findRequiredView(source, 2131231215, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onViewClick(p0);
            }
        });
        Utils.findRequiredView(source, 2131231210, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
