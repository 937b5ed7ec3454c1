/*
 * Shows a topic-practice screen whose nine bound text views each open DatiActivity for one
 * question category. A single click handler takes the tapped view's label as the screen title,
 * maps its id to a category code from 1 to 9, then launches practice.
 */
package com.melrivel.motuoche.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.motuoche.R;
import com.melrivel.motuoche.activty.DatiActivity;
import com.melrivel.motuoche.base.BaseTopBarFragment;

public class ZhuantiFragment extends BaseTopBarFragment {

    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;

    @BindView(R.id.panduan)
    TextView panduan;   // 判断题
    @BindView(R.id.danxuan)
    TextView danxuan;   // 单选题
    @BindView(R.id.duoxuan)
    TextView duoxuan;   // 多选题
    @BindView(R.id.tuxing)
    TextView tuxing;    // 图形题
    @BindView(R.id.yizuo)
    TextView yizuo;     // 已做题
    @BindView(R.id.weizuo)
    TextView weizuo;    // 未做题
    @BindView(R.id.jiandan)
    TextView jiandan;   // 简单题
    @BindView(R.id.rongyi)
    TextView rongyi;   // 容易题
    @BindView(R.id.yiban)
    TextView yiban;     // 一般题目

    /**
     * Both are set on each click just before the launch and, being fields, keep the last tapped
     * category between clicks.
     */
    private String categoryName;
    private int category;


    /**
     * The view binding routes all nine text views here. The cast holds because each of them is a
     * TextView, and its visible label, not the id, becomes the practice screen's title.
     */
    @OnClick
    void onViewClick(View v) {

        TextView tv = (TextView) v;
        categoryName = tv.getText().toString();

        switch (v.getId()) {
            case R.id.panduan:
                category = 1;
                break;
            case R.id.danxuan:
                category = 2;
                break;
            case R.id.duoxuan:
                category = 3;
                break;
            case R.id.yizuo:
                category = 5;
                break;
            case R.id.weizuo:
                category = 6;
                break;
            case R.id.tuxing:
                category = 4;
                break;
            case R.id.jiandan:
                category = 7;
                break;
            case R.id.yiban:
                category = 9;
                break;
            case R.id.rongyi:
                category = 8;
                break;
        }
        DatiActivity.startCategory(getActivity(), categoryName, category);
    }

    @Override
    protected int getLayoutId() {
        return 2131427408;
    }

    @Override
    protected void initView() {
        // Sets a 16-pixel gap between text and compound drawable on the views listed below.
        topBar.setTitle("专题");
        panduan.setCompoundDrawablePadding(16);
        danxuan.setCompoundDrawablePadding(16);
        duoxuan.setCompoundDrawablePadding(16);
        tuxing.setCompoundDrawablePadding(16);
        yizuo.setCompoundDrawablePadding(16);
        weizuo.setCompoundDrawablePadding(16);
    }

    @Override
    protected void onPostInit() {

    }
}
