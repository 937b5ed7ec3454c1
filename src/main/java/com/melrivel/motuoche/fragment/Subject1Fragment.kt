/*
 * Home screen for subject 1, where an eight-entry grid and several shortcut views open practice or
 * exam activities for this subject, most of them after logging a TalkingData event. The VIP
 * entries record pendingAction and call runWithVip(1). The onVipGranted override then reads that
 * value to launch either the new-rule practice (2) or the VIP question set (8), and resets it to
 * -1. The plain and VIP question totals are read once in onFirstVisible, while the done counts
 * shown next to them are re-read on every onResume.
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
import kotlinx.android.synthetic.main.fragment_subject_1.*

@SuppressLint("SetTextI18n")
class Subject1Fragment : AdFragment(), View.OnClickListener {

    private val subject = 1

    // Action to continue once VIP access is granted (2: new rules, 8: VIP questions)
    private var pendingAction = -1
    private var totalCount = 0
    private var vipTotalCount = 0

    override fun getLayoutId(): Int = R.layout.fragment_subject_1

    private fun onExamTypeSelected(position: Int) {
        if (ClickGuard.isFastClick()) {
            return
        }
        // Every grid position is stored, but onVipGranted acts only on 2 and 8, so the other
        // positions have no effect there.
        pendingAction = position
        // Positions outside 0 to 7 fall through and do nothing beyond storing pendingAction.
        when (position) {
            0 -> startSprint()
            1 -> {
                TalkingDataSDK.onEvent(mContext, "A00002", null, null)
                ImitateActivity.start(mContext, subject)
            }
            2 -> {
                TalkingDataSDK.onEvent(mContext, "A00050", null, null)
                runWithVip(1)
            }
            3 -> {
                TalkingDataSDK.onEvent(mContext, "A00009", null, null)
                RealActivity.start(mContext, subject)
            }
            4 -> {
                TalkingDataSDK.onEvent(mContext, "A00007", null, null)
                IconTypeActivity.start(mContext, subject)
            }
            5 -> {
                TalkingDataSDK.onEvent(mContext, "A00004", null, null)
                ChapterActivity.start(mContext, subject)
            }
            6 -> {
                TalkingDataSDK.onEvent(mContext, "A00006", null, null)
                SpecialActivity.start(mContext, subject)
            }
            7 -> {
                TalkingDataSDK.onEvent(mContext, "A00008", null, null)
                AchievementActivity.start(mContext, subject)
            }
        }
    }

    // Shared by grid position 0 and the iv_2h view, so both log the same event.
    private fun startSprint() {
        TalkingDataSDK.onEvent(mContext, "A00003", null, null)
        QuestionTimeActivity.start(mContext, subject, "sprint")
    }

    override fun onFirstVisible() {
        // needVip 0 counts the plain set and 1 counts the VIP set, and onResume uses the same
        // flags for the done counts.
        totalCount = QuestionDatabase.countQuestions(subject, 0)
        vipTotalCount = QuestionDatabase.countQuestions(subject, 1)
        val adapter = SubjectExamAdapter()
        adapter.setOnItemClickListener { _, _, position ->
            onExamTypeSelected(position)
        }
        recycler_exam.layoutManager = GridLayoutManager(mContext, 4)
        recycler_exam.adapter = adapter
        iv_banner.setOnClickListener(this)
        ll_order.setOnClickListener(this)
        ll_vip.setOnClickListener(this)
        iv_2h.setOnClickListener(this)
        iv_vip.setOnClickListener(this)
        iv_real.setOnClickListener(this)
        iv_exam.setOnClickListener(this)
        // Clearing first drops any animation still attached from an earlier call before the alpha
        // animation starts again.
        tv_important.clearAnimation()
        tv_important.startAnimation(
            AnimationUtils.loadAnimation(
                mContext,
                R.anim.anim_alpha
            )
        )
    }

    override fun onClick(v: View?) {
        if (ClickGuard.isFastClick()) {
            return
        }
        when (v) {
            iv_banner -> {
                // The banner takes the same path as grid position 2 without going through
                // onExamTypeSelected, so it has to set pendingAction itself.
                pendingAction = 2
                TalkingDataSDK.onEvent(mContext, "A00050", null, null)
                runWithVip(1)
            }
            ll_order -> {
                TalkingDataSDK.onEvent(mContext, "A00001", null, null)
                QuestionActivity.launch(mContext, subject)
            }
            ll_vip, iv_vip -> {
                pendingAction = 8
                runWithVip(1)
            }
            iv_2h -> {
                startSprint()
            }
            iv_real, iv_exam -> {
                TalkingDataSDK.onEvent(mContext, "A00009", null, null)
                pendingAction = 3
                RealActivity.start(mContext, subject)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val orderCount = QuestionDatabase.countDone(subject, 0)
        // For example, 12 done out of 500 shows "12/500". Until onFirstVisible has run, the total
        // is still 0.
        tv_order_num.text = "$orderCount/$totalCount"
        val vipDoneCount = QuestionDatabase.countDone(subject, 1)
        tv_vip_num.text = "$vipDoneCount/$vipTotalCount"
    }

    override fun onVipGranted() {
        when (pendingAction) {
            2 -> {
                // This is 2 when isVipOrHasSubject(1) holds and 0 otherwise, and it is passed on
                // as the launch's needVip.
                val needVip = if (UserManager.getInstance()
                        .isVipOrHasSubject(1)
                ) 2 else 0
                QuestionActivity.launchQuestionType(
                    mContext,
                    subject,
                    "Special",
                    "新规题",
                    needVip
                )
            }
            8 -> QuestionActivity.launch(mContext, subject, needVip = 1)
        }

        // Reset after either branch so that a later grant with no new tap launches nothing.
        pendingAction = -1
    }
}
