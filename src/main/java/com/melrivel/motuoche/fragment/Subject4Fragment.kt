/*
 * Builds a practice page for subject 4, where a four-column grid of exam types and several
 * shortcut views open question activities, most of them after logging a TalkingData event. Entries
 * gated by runWithVip(3) store a code in pendingAction, and onVipGranted maps that code to the
 * activity to open and then resets it to -1. Question totals are counted once on first show, while
 * the done counts are reread on every resume so that the "done/total" labels follow progress made
 * in other screens.
 */
package com.melrivel.motuoche.fragment

import android.annotation.SuppressLint
import android.view.View
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.GridLayoutManager
import com.melrivel.motuoche.R
import com.melrivel.motuoche.account.UserManager
import com.melrivel.motuoche.activity.AchievementActivity
import com.melrivel.motuoche.activity.ChapterActivity
import com.melrivel.motuoche.activity.ImitateActivity
import com.melrivel.motuoche.activity.QuestionActivity
import com.melrivel.motuoche.activity.QuestionTimeActivity
import com.melrivel.motuoche.activity.RealActivity
import com.melrivel.motuoche.activity.SpecialActivity
import com.melrivel.motuoche.activity.icon.IconTypeActivity
import com.melrivel.motuoche.ad.AdFragment
import com.melrivel.motuoche.adapter.SubjectExamAdapter
import com.melrivel.motuoche.util.ClickGuard
import com.melrivel.motuoche.util.QuestionDatabase
import com.tendcloud.tenddata.TalkingDataSDK
import kotlinx.android.synthetic.main.fragment_subject4.*

@SuppressLint("SetTextI18n")
class Subject4Fragment : AdFragment(), View.OnClickListener {

    private val subject = 4
    // Totals for the two question sets (second argument 0 and 1), read once in onFirstVisible and
    // 0 until then.
    private var orderTotal = 0
    private var vipTotal = 0
    // Code of the gated action waiting for onVipGranted: -1 means none, only 2 and 8 are acted on,
    // and any other value is ignored there.
    private var pendingAction = -1

    override fun onFirstVisible() {
        orderTotal = QuestionDatabase.countQuestions(subject, 0)
        vipTotal = QuestionDatabase.countQuestions(subject, 1)

        val examAdapter = SubjectExamAdapter()
        examAdapter.setOnItemClickListener { _, _, position -> onExamTypeSelected(position) }
        recycler_exam.layoutManager = GridLayoutManager(mContext, 4)
        recycler_exam.adapter = examAdapter

        iv_banner.setOnClickListener(this)
        ll_order.setOnClickListener(this)
        ll_vip.setOnClickListener(this)
        iv_2h.setOnClickListener(this)
        iv_vip.setOnClickListener(this)
        iv_real.setOnClickListener(this)
        iv_exam.setOnClickListener(this)

        // Clears any animation already attached before starting the alpha animation anew.
        tv_important.clearAnimation()
        tv_important.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.anim_alpha))
    }

    override fun onClick(v: View?) {
        if (ClickGuard.isFastClick()) return
        when (v) {
            iv_banner -> {
                pendingAction = 2
                TalkingDataSDK.onEvent(mContext, "A00052", null, null)
                runWithVip(3)
            }
            ll_order -> {
                TalkingDataSDK.onEvent(mContext, "A00040", null, null)
                QuestionActivity.launch(mContext, subject)
            }
            // Both views lead to the same gated question set, which onVipGranted opens as code 8.
            ll_vip, iv_vip -> {
                pendingAction = 8
                runWithVip(3)
            }
            iv_2h -> {
                openSprintExam()
            }

            iv_real, iv_exam -> {
                TalkingDataSDK.onEvent(mContext, "A00048", null, null)
                // RealActivity opens directly here; onVipGranted has no case for code 3.
                pendingAction = 3
                RealActivity.start(mContext, subject)
            }
        }
    }

    private fun onExamTypeSelected(position: Int) {
        if (ClickGuard.isFastClick()) return
        // Every position is stored, but only position 2 reaches runWithVip; positions above 7
        // match no branch and do nothing.
        pendingAction = position
        when (position) {
            0 -> openSprintExam()
            1 -> {
                TalkingDataSDK.onEvent(mContext, "A00041", null, null)
                ImitateActivity.start(mContext, subject)
            }
            2 -> {
                TalkingDataSDK.onEvent(mContext, "A00052", null, null)
                runWithVip(3)
            }
            3 -> {
                TalkingDataSDK.onEvent(mContext, "A00048", null, null)
                RealActivity.start(mContext, subject)
            }
            4 -> {
                TalkingDataSDK.onEvent(mContext, "A00046", null, null)
                IconTypeActivity.start(mContext, subject)
            }
            5 -> {
                TalkingDataSDK.onEvent(mContext, "A00043", null, null)
                ChapterActivity.start(mContext, subject)
            }
            6 -> {
                TalkingDataSDK.onEvent(mContext, "A00045", null, null)
                SpecialActivity.start(mContext, subject)
            }
            7 -> {
                TalkingDataSDK.onEvent(mContext, "A00047", null, null)
                AchievementActivity.start(mContext, subject)
            }
        }
    }

    private fun openSprintExam() {
        TalkingDataSDK.onEvent(mContext, "A00042", null, null)
        QuestionTimeActivity.start(mContext, subject, "sprint")
    }

    override fun onResume() {
        super.onResume()
        // Shows answered over total, so 120 done of 500 gives "120/500"; reread on each resume so
        // that progress made elsewhere shows on return.
        tv_order_num.text = QuestionDatabase.countDone(subject, 0).toString() + "/" + orderTotal
        tv_vip_num.text = QuestionDatabase.countDone(subject, 1).toString() + "/" + vipTotal
    }

    override fun onVipGranted() {
        when (pendingAction) {
            8 -> QuestionActivity.launch(mContext, subject, null, 1)
            2 -> {
                // needVip is 2 when the user has VIP or subject 3 and 0 otherwise, and is passed
                // on to launchQuestionType.
                val needVip = if (UserManager.getInstance().isVipOrHasSubject(3)) 2 else 0
                QuestionActivity.launchQuestionType(mContext, subject, "Special", "新规题", needVip)
            }
        }
        // Reset after every grant so that a later grant cannot repeat the action.
        pendingAction = -1
    }

    override fun getLayoutId(): Int = R.layout.fragment_subject4
}
