/*
 * Lists the practice chapters for one subject and opens QuestionActivity for the tapped chapter.
 * The list and the value passed to launchChapter depend on UserManager.isVipOrHasSubject(mode),
 * where mode comes from the subject. Without access, the activity shows QuestionVipDialog, whose
 * listener calls showAd. It also lists chapters through the one-argument listChapters.
 * onUserRefreshed and onVipGranted switch the list to the listChapters(subject, 2) variant and
 * hide the tip.
 */
package com.melrivel.motuoche.activity

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.melrivel.motuoche.R
import com.melrivel.motuoche.account.UserManager
import com.melrivel.motuoche.ad.AdActivity
import com.melrivel.motuoche.adapter.ChapterAdapter
import com.melrivel.motuoche.util.ClickGuard
import com.melrivel.motuoche.util.QuestionDatabase
import com.melrivel.motuoche.util.singleClick
import com.melrivel.motuoche.view.QuestionVipDialog
import kotlinx.android.synthetic.main.activity_chapter.*
import org.jetbrains.anko.startActivity

class ChapterActivity : AdActivity() {

    companion object {
        fun start(context: Context, subject: Int) {
            context.startActivity<ChapterActivity>("subject" to subject)
        }
    }

    private var subject = 1
    private lateinit var mAdapter: ChapterAdapter

    override fun init() {
        topBar.setTitle("章节练习")
        topBar.addLeftBackImageButton().singleClick(200L) { finish() }
        subject = intent.getIntExtra("subject", subject)
        mAdapter = ChapterAdapter()
        mAdapter.setOnItemClickListener { _, _, position ->
            if (ClickGuard.isFastClick()) return@setOnItemClickListener
            val chapter = mAdapter.getItem(position)
            // Access is checked again on each tap, so the last argument is 2 once access is gained
            // and 0 before.
            QuestionActivity.launchChapter(mContext, subject, "chapter", chapter.index, if (UserManager.getInstance().isVipOrHasSubject(mode)) 2 else 0)
        }
        recycler_chapter.layoutManager = LinearLayoutManager(mContext)
        recycler_chapter.adapter = mAdapter
        if (UserManager.getInstance().isVipOrHasSubject(mode)) {
            onUserRefreshed()
        } else {
            val dialog = QuestionVipDialog(mContext, subject)
            // The dialog's listener only triggers showAd(mode). The list changes through
            // onVipGranted or onUserRefreshed.
            dialog.setListener { showAd(mode) }
            dialog.show()
            tv_tip.isSelected = true
            tv_tip.text = dialog.msg
            // Without access, chapters come from the single-argument overload rather than the
            // variant used in onUserRefreshed.
            mAdapter.setNewInstance(QuestionDatabase.listChapters(subject))
        }
        println("mAdapter.itemCount=${mAdapter.itemCount}")
    }

    override fun onUserRefreshed() {
        tv_tip.visibility = View.GONE
        mAdapter.setNewInstance(QuestionDatabase.listChapters(subject, 2))
    }

    /**
     * Granting VIP reuses the refresh path, which hides the tip and reloads the list.
     */
    override fun onVipGranted() = onUserRefreshed()

    override fun getLayoutId(): Int = R.layout.activity_chapter

    // Access type checked for the current subject
    private val mode: Int
        get() = if (subject == 1) {
            // Subject 1 maps to 1, and every other subject, such as 4, maps to 3.
            1
        } else {
            3
        }
}
