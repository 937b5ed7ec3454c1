/*
 * Builds the practice screen: a top bar, two tabs (科目一 and 科目四) and a pager holding one
 * TikuFragment per tab. Each TikuFragment reports item clicks back here. The click's title and URL
 * are stored, and an ad is shown, with kemu 0 choosing showAd and any other value choosing
 * showVideoAd. When onRestoreState later runs with both stored values non-empty, the fragment
 * opens SimplePlayer with them and then clears them.
 */
package com.melrivel.motuoche.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.melrivel.motuoche.activty.SimplePlayer;
import com.melrivel.motuoche.ad.BaseTopBarFragment;
import com.melrivel.motuoche.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class HomeFrament extends BaseTopBarFragment implements TikuFragment.OnItemClickListener {
    @BindView(2131231661)
    QMUITopBarLayout topBar;

    @BindView(2131230967)
    QMUIViewPager viewPager;

    @BindView(2131231603)
    QMUITabSegment mTabSegment;

    /**
     * Title and URL of the last clicked item, kept until openPlayer consumes them; null or empty
     * means nothing is pending.
     */
    private String pendingTitle;
    private String pendingUrl;

    @Override
    public void onItemClick(int kemu, String title, String url) {
        pendingTitle = title;
        pendingUrl = url;
        if (kemu == 0) {
            showAd();
        }else {
            showVideoAd();
        }
    }

    /**
     * Clearing both fields after starting the player keeps a later onRestoreState from opening the
     * same video a second time.
     */
    private void openPlayer(){
        SimplePlayer.start(getActivity(),pendingTitle,pendingUrl);
        pendingTitle = "";
        pendingUrl = "";
    }

    @Override
    protected int getLayoutId() {
        return 2131427403;
    }

    @Override
    protected void initData() {
        topBar.setTitle("练习");
        mTabSegment.reset();
        List<BaseFragment> baseFragmentList = new ArrayList<>();
        // Each TikuFragment receives its kemu through arguments and this fragment as its listener;
        // pager position 0 holds kemu 1 and position 1 holds kemu 4.
        TikuFragment tikuFragment1 = new TikuFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("kemu",1);
        tikuFragment1.setArguments(bundle1);
        tikuFragment1.setListener(this);
        baseFragmentList.add(tikuFragment1);
        TikuFragment tikuFragment4 = new TikuFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putInt("kemu",4);
        tikuFragment4.setArguments(bundle4);
        tikuFragment4.setListener(this);
        baseFragmentList.add(tikuFragment4);
        viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), baseFragmentList));
        viewPager.setCurrentItem(0);

        // Tabs are added in the same order as the fragments, so that tab index matches pager
        // position once the segment is attached to the pager.
        QMUITabBuilder builder = mTabSegment.tabBuilder();
        builder.setText("科目一");
        builder.setColor(Color.parseColor("#FFFFFF"), Color.parseColor("#FF8E29"));
        mTabSegment.addTab(builder.build(getContext()));
        builder.setText("科目四");
        builder.setColor(Color.parseColor("#FFFFFF"), Color.parseColor("#FF8E29"));
        mTabSegment.addTab(builder.build(getContext()));
        // 16 dp is converted to pixels and used both as item spacing and as the segment's left and
        // right padding, and the indicator is 2 dp thick.
        int horizontalPadding = QMUIDisplayHelper.dp2px(context, 16);
        mTabSegment.setIndicator(new QMUITabIndicator(QMUIDisplayHelper.dp2px(context, 2), false, true));
        mTabSegment.setMode(QMUITabSegment.MODE_FIXED);
        mTabSegment.setItemSpaceInScrollMode(horizontalPadding);
        mTabSegment.setupWithViewPager(viewPager, false);
        mTabSegment.setPadding(horizontalPadding, 0, horizontalPadding, 0);
    }

    @Override
    protected void onRestoreState() {
        super.onRestoreState();
        if (!TextUtils.isEmpty(pendingTitle) && !TextUtils.isEmpty(pendingUrl)) {
            // Posting to the top bar opens the player on a later pass of the main message queue
            // instead of inside the restore callback itself.
            topBar.post(() -> openPlayer());
        }
    }

    /**
     * Serves the given fragments in list order, and getItem returns the same instance on each call
     * instead of creating a new one.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments;

        public TabPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

    }
}
