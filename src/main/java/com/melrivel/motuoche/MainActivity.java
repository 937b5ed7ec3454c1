/*
 * Hosts the app's three-page main screen: a swipeable pager of fragments, a bottom tab strip and
 * an ad banner area. init builds the three tabs first. It then attaches the pager so the strip
 * follows page changes, and finally hands the banner container to showBanner from the ad base
 * class. Tabs and pages are matched only by position: tab 0 drives HomeFrament, tab 1
 * ZhuantiFragment and tab 2 MeFragment. Adding or reordering on one side without the other puts
 * the wrong label over a page.
 */
package com.melrivel.motuoche;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.melrivel.motuoche.ad.AdActivity;
import com.melrivel.motuoche.base.BaseFragment;
import com.melrivel.motuoche.fragment.HomeFrament;
import com.melrivel.motuoche.fragment.MeFragment;
import com.melrivel.motuoche.fragment.ZhuantiFragment;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class MainActivity extends AdActivity {

    /**
     * Assigned by MainActivity_ViewBinding, which writes it directly from the same package, so
     * this field and the two below must stay non-private.
     */
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.tab_segment)
    QMUITabSegment tabSegment;

    @BindView(R.id.banner)
    FrameLayout bannerView;


    @Override
    protected int getLayoutId() {
        return 2131427366;
    }

    @Override
    protected void init() {
        overridePendingTransition(2130772030, 2130772031);
        // Tabs must exist before the pager is attached, because setupWithViewPager is called with
        // false and so keeps the tabs already added instead of building them from adapter page
        // titles.
        initTabSegment();
        initViewPager();
        showBanner(bannerView);
    }


    private void initViewPager() {
        // Page order here must match the tab order in initTabSegment, and the adapter keeps and
        // returns these exact instances.
        List<BaseFragment> list = new ArrayList<>();
        list.add(new HomeFrament());
        list.add(new ZhuantiFragment());
        list.add(new MeFragment());
        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), list));
        tabSegment.setupWithViewPager(viewPager, false);
    }


    private void initTabSegment() {
        // One builder is reused for all three tabs. The settings made before the first build carry
        // over, and each tab then overrides its icons, colors and text before its own build call.
        QMUITabBuilder builder = tabSegment.tabBuilder();
        builder.setTypeface(null, Typeface.DEFAULT_BOLD);
        // Scale 1 keeps the selected icon the same size as the normal one, and the equal 13sp
        // sizes keep the label from changing size on selection.
        builder.setSelectedIconScale(1);
        builder.setTextSize(QMUIDisplayHelper.sp2px(this, 13), QMUIDisplayHelper.sp2px(this, 13));
        builder.setDynamicChangeIconColor(false);
        builder.setNormalDrawable(ContextCompat.getDrawable(this, 2131558499));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, 2131558500));
        // The first color is for the unselected state and the second for the selected state.
        builder.setColor(Color.parseColor("#888888"), Color.parseColor("#4A8AFF"));
        builder.setText("练习");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab exam = builder.build(this);


        builder.setNormalDrawable(ContextCompat.getDrawable(this, 2131558501));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, 2131558502));
        builder.setColor(Color.parseColor("#888888"), Color.parseColor("#4A8AFF"));
        builder.setText("专题");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab zt = builder.build(this);


        builder.setNormalDrawable(ContextCompat.getDrawable(this, 2131558503));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, 2131558504));
        builder.setColor(Color.parseColor("#888888"), Color.parseColor("#4A8AFF"));
        builder.setText("我的");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab me = builder.build(this);

        tabSegment.addTab(exam);
        tabSegment.addTab(zt);
        tabSegment.addTab(me);
        // Needed after the addTab calls so the segment lays out and shows the newly added tabs.
        tabSegment.notifyDataChanged();
    }


    /**
     * Serves a fixed list of fragments whose size sets the page count, three as built in
     * initViewPager.
     */
    private class PagerAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> fragments;

        public PagerAdapter(@NonNull FragmentManager fm, List<BaseFragment> list) {
            super(fm);
            this.fragments = list;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull

        @Override
        public Fragment getItem(int position) {
            // Returns the pre-built instance at that position; an index outside 0..size-1 makes
            // the list throw IndexOutOfBoundsException.
            return fragments.get(position);
        }
    }

}
