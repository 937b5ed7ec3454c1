/*
 * Shows the enrollment tab: a banner, topic buttons and a news list, each opening a page in
 * WebActivity. Every handler first writes the target into webPath and webTitle and then calls
 * openWebPage, which reads those two fields, so the writes must come before the call. Built-in
 * topics point at HTML files bundled in the app's assets, while news items supply their own path
 * and short title. The daltonism label opens DaltonismActivity instead.
 */
package com.melrivel.motuoche.fragment

import android.view.View
import android.widget.Checkable
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melrivel.motuoche.R
import com.melrivel.motuoche.activity.WebActivity
import com.melrivel.motuoche.activity.daltonism.DaltonismActivity
import com.melrivel.motuoche.ad.AdFragment
import com.melrivel.motuoche.adapter.NewsAdapter
import com.melrivel.motuoche.util.ClickGuard
import com.melrivel.motuoche.util.lastClickTime
import kotlinx.android.synthetic.main.fragment_home.*
import org.jetbrains.anko.support.v4.startActivity

class HomeFragment : AdFragment(), View.OnClickListener {

    private lateinit var newsAdapter: NewsAdapter
    /**
     * Target of the next openWebPage call. Each handler overwrites both fields before opening, and
     * they keep the last values afterwards.
     */
    private var webPath = ""
    private var webTitle = ""

    /**
     * Item click on the news list: ignored as a fast repeat, otherwise opens the item's path with
     * its short title.
     */
    private fun onNewsClick(
        quickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        if (ClickGuard.isFastClick())
            return
        val news = newsAdapter.getItem(position)
        webPath = news.path
        webTitle = news.titleShort
        openWebPage()
    }

    private fun openWebPage() {
        WebActivity.start(mContext, webPath, webTitle)
    }

    override fun onFirstVisible() {
        topBar.setTitle("报名")
        // These eight views share onClick, which picks the page by which view was clicked; the
        // daltonism label below has its own listener.
        iv_banner.setOnClickListener(this)
        qtv_process.setOnClickListener(this)
        qtv_notice.setOnClickListener(this)
        qtv_physical.setOnClickListener(this)
        qtv_cost.setOnClickListener(this)
        qib_12123_guide.setOnClickListener(this)
        qib_12123_exam.setOnClickListener(this)
        qib_12123_achievement.setOnClickListener(this)

        val daltonismView: View = qtv_daltonism
        daltonismView.setOnClickListener {
            // ignore clicks repeated within 200 ms
            val currentTimeMillis = System.currentTimeMillis()
            // Checkable views bypass the 200 ms window.
            if (currentTimeMillis - daltonismView.lastClickTime > 200L || daltonismView is Checkable) {
                daltonismView.lastClickTime = currentTimeMillis
                startActivity<DaltonismActivity>()
            }
        }

        newsAdapter = NewsAdapter()
        newsAdapter.setOnItemClickListener { quickAdapter, view, position -> onNewsClick(quickAdapter, view, position) }
        recycler_news.layoutManager = LinearLayoutManager(mContext)
        recycler_news.adapter = newsAdapter
    }

    override fun onClick(view: View?) {
        if (ClickGuard.isFastClick())
            return

        // Each of the eight views registered in onFirstVisible has a branch; any other view would
        // leave webPath and webTitle at their previous values.
        when (view) {
            iv_banner -> {
                webPath = "file:///android_asset/web/enroll_process_guide.html"
                // The banner opens the guide page with an empty title.
                webTitle = ""
            }
            qtv_process -> {
                webPath = "file:///android_asset/web/enroll_process.html"
                webTitle = "流程"
            }
            qtv_notice -> {
                webPath = "file:///android_asset/web/enroll_notice.html"
                webTitle = "须知"
            }
            qtv_physical -> {
                webPath = "file:///android_asset/web/enroll_physical.html"
                webTitle = "体检"
            }
            qtv_cost -> {
                webPath = "file:///android_asset/web/enroll_cost.html"
                webTitle = "费用"
            }
            qib_12123_guide -> {
                webPath = "file:///android_asset/web/enroll_12123_guide.html"
                webTitle = "使用指南"
            }
            qib_12123_exam -> {
                webPath = "file:///android_asset/web/enroll_12123_exam.html"
                webTitle = "考试预约"
            }
            qib_12123_achievement -> {
                webPath = "file:///android_asset/web/enroll_12123_achievement.html"
                webTitle = "成绩查询"
            }
        }

        // Runs after the when for every click that passes the guard, using whichever values the
        // matching branch set.
        openWebPage()
    }

    override fun getLayoutId(): Int = R.layout.fragment_home

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
