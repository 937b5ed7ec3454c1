/*
 * Binds HomeFrament's top bar, pager and tab segment by finding each view id in the given root
 * view and casting it to the field's type. A missing or wrongly typed view makes
 * findRequiredViewAsType throw, and unbind does nothing.
 */
package com.melrivel.motuoche.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

public class HomeFrament_ViewBinding implements Unbinder {
    public HomeFrament_ViewBinding(HomeFrament fragment, View source) {
        fragment.topBar = Utils.findRequiredViewAsType(source, 2131231661, "field 'topBar'", QMUITopBarLayout.class);
        fragment.viewPager = Utils.findRequiredViewAsType(source, 2131230967, "field 'viewPager'", QMUIViewPager.class);
        fragment.mTabSegment = Utils.findRequiredViewAsType(source, 2131231603, "field 'mTabSegment'", QMUITabSegment.class);
    }

    @Override
    public void unbind() {
    }
}
