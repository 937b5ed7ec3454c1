/*
 * Pages horizontally through the same icon list one screen at a time, starting at the position
 * passed from the grid. The position field holds the current page. A settled scroll or the
 * prev/next buttons update it, then refreshPage sets the "n/total" title, calls markIconLooked for
 * that icon and enables or disables the buttons. The adapter reports scale clicks through
 * ScaleListener, which routes them to runWithVip. When the VIP check passes, a window of six items
 * around position is rebound.
 */
package com.melrivel.motuoche.activity.icon

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.melrivel.motuoche.R
import com.melrivel.motuoche.account.UserManager
import com.melrivel.motuoche.ad.AdActivity
import com.melrivel.motuoche.adapter.IconDetailsAdapter
import com.melrivel.motuoche.util.QuestionDatabase
import com.melrivel.motuoche.util.setOnShakeClickListener
import kotlinx.android.synthetic.main.activity_icon_details.*
import org.jetbrains.anko.startActivity

class IconDetailsActivity : AdActivity(), IconDetailsAdapter.ScaleListener {

    companion object {
        fun start(context: Context, title: String, position: Int, subject: Int, needVip: Int) {
            context.startActivity<IconDetailsActivity>(
                "title" to title,
                "position" to position,
                "subject" to subject,
                "needVip" to needVip
            )
        }
    }

    private lateinit var mTitle: String
    private var position = 0
    private var subject = 1
    private var needVip = 0
    private lateinit var mAdapter: IconDetailsAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_icon_details
    }

    override fun init() {
        // The position is read before the title check, and the title check can end init early.
        position = intent.getIntExtra("position", 0)
        mTitle = intent.getStringExtra("title") ?: ""
        if (mTitle.isEmpty()) {
            finish()
            return
        }
        subject = intent.getIntExtra("subject", subject)
        needVip = intent.getIntExtra("needVip", needVip)

        topBar.addLeftBackImageButton().setOnShakeClickListener { finish() }

        mAdapter = IconDetailsAdapter(this)
        val manager = LinearLayoutManager(this.mContext, RecyclerView.HORIZONTAL, false)
        recycler_icon_details.layoutManager = manager
        (recycler_icon_details.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recycler_icon_details.adapter = mAdapter
        // Snapping makes one item fill the view, so the first completely visible item is the
        // current page.
        PagerSnapHelper().attachToRecyclerView(recycler_icon_details)

        mAdapter.setNewInstance(QuestionDatabase.listIcons(mTitle, needVip))

        recycler_icon_details.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only a settled scroll updates the page. The bounds check filters the -1 returned
                // when no item is fully visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val firstCompletelyVisibleItemPosition =
                        manager.findFirstCompletelyVisibleItemPosition()
                    if (firstCompletelyVisibleItemPosition >= 0
                        && firstCompletelyVisibleItemPosition < mAdapter.itemCount
                    ) {
                        position = firstCompletelyVisibleItemPosition
                        refreshPage()
                    }
                }
            }
        })

        iv_pre.setOnShakeClickListener {
            // At the first page, position stays the same, but refreshPage still runs and marks the
            // same icon again.
            if (position > 0) {
                position--
                recycler_icon_details.smoothScrollToPosition(position)
            }
            refreshPage()
        }

        iv_next.setOnShakeClickListener {
            // Once the smooth scroll settles, the scroll listener also calls refreshPage, so one
            // tap can refresh twice.
            if (position < mAdapter.itemCount - 1) {
                position++
                recycler_icon_details.smoothScrollToPosition(position)
            }
            refreshPage()
        }

        // The title comes from the intent position before scrolling. For example, position 4 in a
        // list of 10 shows "5/10".
        refreshPage()
        if (position != 0) {
            recycler_icon_details.scrollToPosition(position)
        }
    }

    private fun refreshPage() {
        topBar.setTitle("${position + 1}/${mAdapter.itemCount}")
        val icon = mAdapter.getItem(position)
        QuestionDatabase.markIconLooked(icon.id.toString())
        // The branches are checked in order, so a one-item list takes the first branch at position
        // 0.
        when (position) {
            0 -> {
                iv_pre.isEnabled = false
                iv_next.isEnabled = true
            }
            mAdapter.itemCount - 1 -> {
                iv_pre.isEnabled = true
                iv_next.isEnabled = false
            }
            else -> {
                iv_pre.isEnabled = true
                iv_next.isEnabled = true
            }
        }
    }

    override fun onVipGranted() {
        super.onVipGranted()
        onUserRefreshed()
    }

    override fun onUserRefreshed() {
        if (UserManager.getInstance().isVipOrHasSubject(1) ||
            UserManager.getInstance().isVipOrHasSubject(3)
        ) {
            // Rebinds six items around the page. For example, position 1 rebinds items 0 to 5, and
            // position 7 rebinds items 4 to 9.
            if (position < 3) {
                mAdapter.notifyItemRangeChanged(0, 6)
            } else {
                mAdapter.notifyItemRangeChanged(position - 3, 6)
            }
        }
    }

    /**
     * The adapter calls this when a scale control is clicked.
     */
    override fun onScaleClick() {
        runWithVip(subject)
    }
}
