/*
 * Shows a three-column grid of icons loaded from QuestionDatabase.listIcons, using the title and
 * needVip values from the launch intent. Tapping an icon opens IconDetailsActivity at that
 * position and sets needsRefresh, so the next onResume reloads the list once. The banner is hidden
 * while isVipUnlocked holds; otherwise tapping it calls runWithVip with the subject. onResume and
 * onVipGranted both go through onUserRefreshed, which hides the banner once the check passes.
 */
package com.melrivel.motuoche.activity.icon

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.melrivel.motuoche.R
import com.melrivel.motuoche.account.UserManager
import com.melrivel.motuoche.ad.AdActivity
import com.melrivel.motuoche.adapter.IconAdapter
import com.melrivel.motuoche.util.ClickGuard
import com.melrivel.motuoche.util.QuestionDatabase
import com.melrivel.motuoche.util.setOnShakeClickListener
import kotlinx.android.synthetic.main.activity_icon.*
import org.jetbrains.anko.startActivity

class IconActivity : AdActivity() {

    companion object {
        /**
         * The extra keys here must match the ones init reads back.
         */
        fun start(context: Context, title: String, subject: Int, needVip: Int) {
            context.startActivity<IconActivity>(
                "title" to title,
                "subject" to subject,
                "needVip" to needVip
            )
        }
    }

    private lateinit var mTitle: String
    private var subject = 1
    private var needVip = 0
    private lateinit var mAdapter: IconAdapter
    private var needsRefresh = false

    override fun getLayoutId(): Int {
        return R.layout.activity_icon
    }

    override fun init() {
        // A missing title becomes an empty string, and the screen closes before any view setup, so
        // mAdapter is never assigned on this path.
        mTitle = intent.getStringExtra("title") ?: ""
        if (mTitle.isEmpty()) {
            finish()
            return
        }
        topBar.setTitle(mTitle)
        topBar.addLeftBackImageButton().setOnShakeClickListener { finish() }

        // When an extra is absent, the field initialisers are kept as defaults: subject 1 and
        // needVip 0.
        subject = intent.getIntExtra("subject", subject)
        needVip = intent.getIntExtra("needVip", needVip)

        mAdapter = IconAdapter().apply {
            setOnItemClickListener { _, _, position -> onIconClick(position) }
        }
        recycler_icon.layoutManager = GridLayoutManager(mContext, 3)
        recycler_icon.adapter = mAdapter

        // IconDetailsActivity loads its own list with the same title and needVip, so the tapped
        // position only matches if both calls return the same order.
        mAdapter.setNewInstance(QuestionDatabase.listIcons(mTitle, needVip))

        if (isVipUnlocked()) {
            iv_banner.visibility = View.GONE
        } else {
            iv_banner.setOnShakeClickListener { runWithVip(subject) }
        }
    }

    override fun onResume() {
        super.onResume()
        onUserRefreshed()
        // Reload the icon list after returning from the details screen
        if (needsRefresh) {
            mAdapter.setNewInstance(QuestionDatabase.listIcons(mTitle, needVip))
            needsRefresh = false
        }
    }

    private fun onIconClick(position: Int) {
        if (ClickGuard.isFastClick()) {
            return
        }
        // This is set before launching so that returning to this screen triggers a single reload
        // in onResume.
        needsRefresh = true
        IconDetailsActivity.start(mContext, mTitle, position, subject, needVip)
    }

    private fun isVipUnlocked(): Boolean {
        // Returns true if either the subject 1 check or the subject 3 check passes.
        return UserManager.getInstance().isVipOrHasSubject(1) ||
            UserManager.getInstance().isVipOrHasSubject(3)
    }

    override fun onVipGranted() {
        super.onVipGranted()
        onUserRefreshed()
    }

    /**
     * This only hides the banner and never shows it again.
     */
    override fun onUserRefreshed() {
        if (isVipUnlocked()) {
            iv_banner.visibility = View.GONE
        }
    }
}
