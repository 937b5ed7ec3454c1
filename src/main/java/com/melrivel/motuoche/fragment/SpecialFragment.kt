/*
 * Offers practice subsets of one subject's questions and launches QuestionActivity in "Special"
 * mode with the chosen type string. The subsets are categories in a two-column grid plus done,
 * not-done and difficulty entries. A tap only records selectedType, and startQuestionActivity
 * consumes and clears it. That happens directly when needVip is 0, or after runWithVip through the
 * onVipGranted and onUserRefreshed overrides. onLazyLoad shows a VIP dialog and tip at most once
 * when the user lacks the required access, and onResume refreshes the done and not-done counts
 * after a launch.
 */
package com.melrivel.motuoche.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.melrivel.motuoche.R
import com.melrivel.motuoche.account.UserManager
import com.melrivel.motuoche.activity.QuestionActivity
import com.melrivel.motuoche.ad.AdFragment
import com.melrivel.motuoche.adapter.SpecialAdapter
import com.melrivel.motuoche.base.BaseFragment
import com.melrivel.motuoche.util.ClickGuard
import com.melrivel.motuoche.util.QuestionDatabase
import com.melrivel.motuoche.view.QuestionVipDialog
import kotlinx.android.synthetic.main.fragment_special.*

@SuppressLint("SetTextI18n")
class SpecialFragment : AdFragment(), View.OnClickListener {

    private var subject: Int = 1
    private var needVip: Int = 0

    private val questionTypes = arrayListOf("新规题", "易错题", "文字题", "图片题", "正确题", "错误题", "判断题", "单选题")
    private var doneCount = 0
    private var notDoneCount = 0

    // Empty means nothing is pending, and startQuestionActivity returns early on it, so the VIP
    // callbacks open nothing unless a choice is waiting.
    private var selectedType = ""
    private lateinit var adapter: SpecialAdapter
    private var pendingRefresh = false
    private var vipDialogShown = false

    override fun getLayoutId(): Int = R.layout.fragment_special

    private fun updateCounts() {
        val totalCount = QuestionDatabase.countQuestions(subject, needVip)
        doneCount = QuestionDatabase.countDone(subject, needVip)
        // For example, 100 questions with 30 done gives 70 not done.
        notDoneCount = totalCount - doneCount
        tv_done.text = "${doneCount}题"
        tv_not_done.text = "${notDoneCount}题"
    }

    private fun startQuestionActivity() {
        tv_tip.visibility = View.GONE
        if (selectedType.isEmpty()) {
            return
        }
        pendingRefresh = true
        QuestionActivity.launchQuestionType(mContext, subject, "Special", selectedType, needVip)
        // Cleared after launching so that a later onVipGranted or onUserRefreshed does not reopen
        // the same type.
        selectedType = ""
    }

    private fun checkAdAndProceed() {
        runWithVip(getRequiredVipType())
    }

    private fun getRequiredVipType(): Int {
        // Subject 1 needs access type 1, and every other subject, such as 4, needs type 3.
        return if (subject == 1) 1 else 3
    }

    override fun onFirstVisible() {
        // Runs before the adapter is built, so subject 4 gets one more grid entry than the others.
        if (subject == 4) questionTypes.add("多选题")
        updateCounts()
        ll_done.setOnClickListener(this)
        ll_not_done.setOnClickListener(this)
        qtv_easily.setOnClickListener(this)
        qtv_simple.setOnClickListener(this)
        qtv_moderate.setOnClickListener(this)
        adapter = SpecialAdapter(subject, needVip, questionTypes)
        adapter.setOnItemClickListener { _, _, position ->
            if (ClickGuard.isFastClick()) return@setOnItemClickListener
            selectedType = adapter.getItem(position)
            if (needVip == 1) {
                runWithVip(getRequiredVipType())
            } else {
                startQuestionActivity()
            }
        }
        recycler_special.layoutManager = GridLayoutManager(mContext, 2)
        recycler_special.adapter = adapter
    }

    override fun onLazyLoad() {
        if (UserManager.getInstance().isVipOrHasSubject(getRequiredVipType())) {
            tv_tip.visibility = View.GONE
        } else if (needVip == 1) {
            // The flag stops the dialog from reappearing on later lazy loads of this instance, and
            // its listener goes through runWithVip just as a tap does.
            if (!vipDialogShown) {
                vipDialogShown = true
                val dialog = QuestionVipDialog(mContext, subject)
                dialog.setListener { checkAdAndProceed() }
                dialog.show()
                tv_tip.visibility = View.VISIBLE
                tv_tip.isSelected = true
                tv_tip.text = dialog.msg
            }
        } else {
            tv_tip.visibility = View.GONE
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A missing key reads as 0 here, so subject keeps its default of 1 only when there is no
        // arguments Bundle.
        needVip = arguments?.getInt("needVip") ?: needVip
        subject = arguments?.getInt("subject") ?: subject
    }

    override fun onClick(v: View?) {
        if (ClickGuard.isFastClick()) {
            return
        }
        // After a toast, the done and not-done entries yield an empty type when their count is 0,
        // so the check below stops before any VIP prompt or launch.
        selectedType = when (v) {
            ll_done -> {
                if (doneCount == 0) {
                    Toast.makeText(requireActivity(), "暂无已做题", Toast.LENGTH_SHORT).show()
                    ""
                } else "已做题"
            }
            ll_not_done -> {
                if (notDoneCount == 0) {
                    Toast.makeText(requireActivity(), "暂无未做题", Toast.LENGTH_SHORT).show()
                    ""
                } else "未做题"
            }
            qtv_easily -> "容易题"
            qtv_simple -> "简单题"
            qtv_moderate -> "一般题"
            else -> ""
        }
        if (selectedType.isEmpty()) {
            return
        }
        if (needVip == 1) {
            runWithVip(getRequiredVipType())
        } else {
            startQuestionActivity()
        }
    }

    override fun onResume() {
        super.onResume()
        // Only startQuestionActivity sets pendingRefresh, and it is reachable only after
        // onFirstVisible, so the adapter is initialized here. The counts are recomputed before the
        // rows rebind.
        if (pendingRefresh) {
            pendingRefresh = false
            updateCounts()
            adapter.notifyItemRangeChanged(0, adapter.itemCount)
        }
    }

    override fun onVipGranted() {
        startQuestionActivity()
    }

    override fun onUserRefreshed() {
        startQuestionActivity()
    }

    companion object Factory {
        fun newInstance(subject: Int, needVip: Int): BaseFragment {
            val fragment = SpecialFragment()
            fragment.arguments = Bundle()
            fragment.arguments?.putInt("subject", subject)
            fragment.arguments?.putInt("needVip", needVip)
            return fragment
        }
    }
}
