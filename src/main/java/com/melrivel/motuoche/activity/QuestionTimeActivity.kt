/*
 * Runs a timed practice exam: random questions fill a horizontal, one-page-at-a-time list, and a
 * countdown starts at 2,700,000 ms (45 minutes). currentIndex is the shared position, and jumpMode
 * tells scrollToCurrent whether to scroll smoothly, jump instantly or only refresh the buttons.
 * The adapter reports answers through the listener callbacks, which update the counters and can
 * open the submit dialog. The timer handler and the submit dialog share remainingMillis: showing
 * the dialog pauses the clock and dismissing it resumes the clock. Leaving from that dialog in
 * exam mode saves an Imitate record and closes the screen.
 */
package com.melrivel.motuoche.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.doris.media.picker.utils.MediaUtils
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.melrivel.motuoche.R
import com.melrivel.motuoche.account.UserManager
import com.melrivel.motuoche.ad.AdActivity
import com.melrivel.motuoche.adapter.QuestionAdapter
import com.melrivel.motuoche.adapter.QuestionMenuAdapter
import com.melrivel.motuoche.entity.Imitate
import com.melrivel.motuoche.util.ClickGuard
import com.melrivel.motuoche.util.QuestionDatabase
import com.melrivel.motuoche.util.SpUtils
import com.melrivel.motuoche.util.singleClick
import com.melrivel.motuoche.view.QuestionVipDialog

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.android.synthetic.main.activity_question_time.*
import kotlinx.android.synthetic.main.dialog_question_menu.*
import kotlinx.android.synthetic.main.dialog_submit.*
import org.jetbrains.anko.startActivity

@SuppressLint("SetTextI18n")
class QuestionTimeActivity : AdActivity(), QuestionAdapter.QuestionListener {

    companion object {
        /**
         * The type extra defaults to "Imitate", which is the only value that makes init turn on
         * submission and the 50-question exam; any other type runs the 100-question mode.
         */
        fun start(context: Context, subject: Int, type: String = "Imitate") {
            context.startActivity<QuestionTimeActivity>("subject" to subject, "type" to type)
        }
    }

    private var subject = 1
    /**
     * 0 means refresh state only, 1 means smooth scroll and 2 means instant jump; scrollToCurrent
     * reads this after each change of currentIndex.
     */
    private var jumpMode = 0

    private var currentIndex = 0
    /**
     * Makes sure the too-many-wrong warning dialog opens at most once per activity instance.
     */
    private var wrongWarned = false

    private lateinit var adapter: QuestionAdapter

    private lateinit var layoutManager: LinearLayoutManager

    private var menuDialog: Dialog? = null
    private var submitDialog: Dialog? = null

    /**
     * Produces the eight-digit year-month-day stamp that is stored with a collected question.
     */
    private val dateFormat =
        SimpleDateFormat("yyyyMMdd", Locale.getDefault())

    protected override fun getLayoutId(): Int {
        return R.layout.activity_question_time
    }

    override fun isDarkStatusBar(): Boolean {
        return true
    }

    override fun init() {
        subject = intent.getIntExtra("subject", subject)
        findViewById<QMUITopBarLayout>(R.id.topBar).addLeftBackImageButton().apply {
            setColorFilter(Color.BLACK)
            singleClick(200L) { onBackPressed() }
        }
        qib_submit.singleClick(200L) { showSubmitDialog() }
        // Must run before the recycler gets its layout manager, because layoutManager is lateinit
        // and is read just below.
        initLayoutManager()
        adapter = QuestionAdapter(subject, this).apply {
            // An intent without the type extra gives null here, so submission stays off.
            submitEnabled = intent.getStringExtra("type") == "Imitate"
        }
        recycler_question.layoutManager = layoutManager
        (recycler_question.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        recycler_question.adapter = adapter
        PagerSnapHelper().attachToRecyclerView(recycler_question)
        // Status 2 for a VIP or a holder of the subject, otherwise 0; the value goes straight into
        // randomQuestions.
        val vipStatus = if (UserManager.getInstance().isVipOrHasSubject(subjectMode)) 2 else 0
        if (vipStatus == 0) {
            val title = if (adapter.submitEnabled) "模拟考试" else "考前冲刺"
            QuestionVipDialog(context, subject, title).also {
                it.setListener { onImageClick() }
                it.show()
            }.also { dialog ->
                tv_tip.visibility = View.VISIBLE
                tv_tip.isSelected = true
                tv_tip.text = dialog.msg
                val lp = recycler_question.layoutParams as ConstraintLayout.LayoutParams
                lp.topToBottom = R.id.tv_tip
                recycler_question.layoutParams = lp
            }
        }
        // These totals match the "all answered" checks in onProgress (50 and 100).
        val count = if (adapter.submitEnabled) 50 else 100
        adapter.setNewInstance(
            QuestionDatabase.randomQuestions(subject, vipStatus, count)
        )
        adapter.recordFlag = SpUtils(
            context,
            "QuestionConfig"
        ).getBoolean("correctRemove", false)
        // After a swipe has snapped and settled, the fully visible page becomes currentIndex.
        // jumpMode is set to 0 so scrollToCurrent only refreshes the UI and does not start another
        // scroll. When no page is fully visible the position is -1, and the range check skips it.
        recycler_question.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val completedPos = layoutManager.findFirstCompletelyVisibleItemPosition()
                    if (completedPos in 0 until adapter.itemCount) {
                        jumpMode = 0
                        currentIndex = completedPos
                        scrollToCurrent()
                    }
                }
            }
        })
        // With no questions loaded, the only way out of the dialog is to close the screen.
        if (adapter.itemCount == 0) {
            QMUIDialog.MessageDialogBuilder(context).run {
                setMessage("获取题目失败，请联系客服！")
                addAction("确定") { dialog, _ ->
                    dialog.dismiss()
                    finish()
                }
                show()
            }
        }
        updateQuestionState()
        iv_pre.singleClick(200L) {
            if (currentIndex > 0) {
                // The index is decremented before the scroll starts, so the buttons update at
                // once; the scroll listener refreshes them again when the scroll settles.
                recycler_question.smoothScrollToPosition(--currentIndex)
            }
            updateQuestionState()
        }
        iv_next.singleClick(200L) { onNext() }
        qtv_menu.singleClick(200L) { showMenuDialog() }
        qib_collection.singleClick(200L) {
            // Toggling stores "1" with today's stamp, or "0" with an empty date, for the question
            // at currentIndex.
            qib_collection.isSelected = !qib_collection.isSelected
            var collection = "0"
            var collectionDate = ""
            if (qib_collection.isSelected) {
                collection = "1"
                collectionDate = dateFormat.format(Calendar.getInstance().time)
            }
            QuestionDatabase.updateCollection(
                adapter.getItem(currentIndex).questionId,
                collection,
                collectionDate
            )
        }
    }

    private val subjectMode: Int
        get() = if (subject != 1) 3 else 1

    /**
     * Every tick uses this one message code, so removeMessages cancels any tick that is still
     * pending.
     */
    private val timerWhat = 514

    private var remainingMillis = 2700000L

    // Counts the remaining exam time down once a second
    private val timerHandler = object :
        Handler(Looper.getMainLooper()) {
        fun stopTicking() {
            removeMessages(timerWhat)
        }

        // Clearing first means repeated calls, such as from onResume and a dialog dismissal, never
        // leave two ticks queued; two queued ticks would make the clock run at double speed.
        fun startTicking() {
            removeMessages(timerWhat)
            sendEmptyMessageDelayed(timerWhat, 1000L)
        }

        // Each tick takes one second off, shows the new value and reschedules while time remains.
        // At zero it opens the submit dialog with continue disabled, and that dialog's show
        // listener stops further ticks.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            remainingMillis -= 1000L
            tv_time.text = MediaUtils.p(remainingMillis)
            if (remainingMillis > 0) {
                startTicking()
            } else {
                showSubmitDialog("考试时间已结束", false)
            }
        }
    }

    private fun initLayoutManager() {
        val smoothScroller = object :
            LinearSmoothScroller(context) {
            // dx is ignored and the time for 2000 px is always used, so every smooth scroll takes
            // the same time, whether it moves one page or many.
            override fun calculateTimeForScrolling(dx: Int): Int {
                return super.calculateTimeForScrolling(2000)
            }

            override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                return this@QuestionTimeActivity.layoutManager.computeScrollVectorForPosition(targetPosition)
            }
        }
        layoutManager =
            object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
                // Routes every smoothScrollToPosition call, from the buttons and from onNext,
                // through the one shared fixed-duration scroller.
                override fun smoothScrollToPosition(
                    recyclerView: RecyclerView, state: RecyclerView.State, position: Int
                ) {
                    smoothScroller.targetPosition = position
                    startSmoothScroll(smoothScroller)
                }
            }
    }

    private fun updateQuestionState() {
        // An out-of-range index, including any index when the list is empty, disables both arrows
        // and leaves the counter text unchanged.
        if (currentIndex !in 0 until adapter.itemCount) {
            iv_pre.isEnabled = false
            iv_next.isEnabled = false
            return
        }
        iv_pre.isEnabled = currentIndex > 0 && currentIndex < adapter.itemCount
        // Example with 50 items: index 0 enables only next, and index 49 enables only previous.
        iv_next.isEnabled = currentIndex in 0 until adapter.itemCount - 1
        qtv_menu.text = (currentIndex + 1).toString() + "/" + adapter.itemCount
        qib_collection.isSelected = QuestionDatabase
            .isCollected(adapter.getItem(currentIndex).questionId)
    }

    private fun scrollToCurrent() {
        if (jumpMode == 1) {
            recycler_question.smoothScrollToPosition(currentIndex)
        } else if (jumpMode == 2) {
            recycler_question.scrollToPosition(currentIndex)
        }
        updateQuestionState()
    }

    private fun showMenuDialog() {
        // The menu dialog is built once and reused, so later calls just show it again; its show
        // listener refreshes the counts and answer marks each time.
        if (menuDialog != null) {
            if (!menuDialog!!.isShowing) {
                menuDialog!!.show()
            }
            return
        }
        val dialog = Dialog(context, R.style.CustomDialogStyle).apply {
            setContentView(R.layout.dialog_question_menu)
        }
        menuDialog = dialog
        dialog.tv_menu1.singleClick(200L) { dialog.dismiss() }
        dialog.iv_collection1.singleClick(200L) {
            // Clicking the main collection button reuses its toggle and database write; the dialog
            // icon then mirrors the result.
            qib_collection.performClick()
            dialog.iv_collection1.isSelected =
                qib_collection.isSelected
        }
        val menuAdapter = QuestionMenuAdapter()
            .apply {
            setOnItemClickListener { _, _, position ->
                if (ClickGuard.isRapidClick()) return@setOnItemClickListener
                dialog.dismiss()
                // An answer-card tap jumps instantly instead of animating across many pages.
                jumpMode = 2
                currentIndex = position
                scrollToCurrent()
            }
        }
        dialog.recycler_menu1.layoutManager = GridLayoutManager(context, 7)
        (dialog.recycler_menu1.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        dialog.recycler_menu1.adapter = menuAdapter
        // The item count is set only when the dialog is first built.
        menuAdapter.setItemCount(adapter.itemCount)
        dialog.setOnShowListener {
            dialog.tv_correct_count1.text = tv_correct_count.text
            dialog.tv_wrong_count1.text = tv_wrong_count.text
            dialog.tv_menu1.text = qtv_menu.text
            dialog.iv_collection1.isSelected = qib_collection.isSelected
            menuAdapter.setAnswers(
                currentIndex, adapter.rightSet, adapter.wrongSet
            )
            dialog.recycler_menu1.scrollToPosition(currentIndex)
        }
        dialog.window?.setWindowAnimations(R.style.DialogAnimation)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.show()
    }

    fun showSubmitDialog(message: String = "", allowContinue: Boolean = true) {
        // A new non-cancelable dialog is built on every call; submitDialog keeps only the latest
        // one, which onResume checks.
        val dialog = Dialog(context, R.style.CustomDialogStyle).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setContentView(R.layout.dialog_submit)
        }
        // The score is out of 100: the share of the exam's questions answered right.
        val score = adapter.rightCount * 100 / maxOf(adapter.itemCount, 1)
        // Worked example with 50 questions: 46 right gives 4600 / 50 = 92, which passes; 44 right
        // gives 88, which fails because the integer division truncates. maxOf avoids dividing by
        // zero when the list is empty.
        val wrong = adapter.wrongCount
        val notDone = adapter.itemCount - adapter.rightCount - adapter.wrongCount
        // 100 gets the full-marks title and icon, 90 to 99 is a pass, and anything below is a fail
        // with a subtitle.
        if (score == 100) {
            dialog.tv_submit_title.text = "恭喜您，可以预约考试了"
            dialog.tv_submit_title.setTextColor(Color.parseColor("#4793EB"))
            dialog.tv_submit_sub.visibility = View.INVISIBLE
            dialog.iv_submit_icon.setImageResource(R.mipmap.ic_submit_pass)
        } else if (score >= 90) {
            dialog.tv_submit_title.text = "考试及格"
            dialog.tv_submit_title.setTextColor(Color.parseColor("#4793EB"))
            dialog.tv_submit_sub.visibility = View.INVISIBLE
        } else {
            dialog.tv_submit_title.text = "考试不合格"
            dialog.tv_submit_title.setTextColor(Color.RED)
            // With no caller message, the subtitle reports the wrong count once it reaches 6, and
            // otherwise says the exam is unfinished.
            if (message.isEmpty()) {
                dialog.tv_submit_sub.text =
                    if (wrong >= 6) "您已答错$wrong" + "题" else "题目尚未做完"
            } else {
                dialog.tv_submit_sub.text = message
            }
        }
        dialog.tv_submit_wrong.text = wrong.toString()
        dialog.tv_submit_not_done.text = notDone.toString()
        dialog.tv_submit_score.text = score.toString()
        // Disabled when time has run out, so the only action left is leaving.
        dialog.iv_submit_continue.isEnabled = allowContinue
        dialog.iv_submit_continue.singleClick(200L) { dialog.dismiss() }
        dialog.iv_submit_leave.singleClick(200L) {
            dialog.dismiss()
            // Only exam mode saves a result record; both modes close the screen after leaving.
            if (adapter.submitEnabled) {
                val imitate = Imitate().apply {
                    subject = this@QuestionTimeActivity.subject
                    this.score = score
                    wrongSize = wrong
                    notDoneSize = notDone
                    correctSize = adapter.rightCount
                    // Elapsed time is the full 2,700,000 ms minus what remains, formatted with
                    // MediaUtils.p and with colons replaced; the next block appends a seconds
                    // suffix and the month and day.
                    time =
                        MediaUtils.p(2700000L - remainingMillis).replace(":", "分")
                }.apply {
                    time = time +
                            SimpleDateFormat(
                                "秒  MM月dd日",
                                Locale.getDefault()
                            ).format(
                                Calendar.getInstance().time
                            )
                }
                imitate.save()
            }
            finish()
        }
        // The clock pauses while the dialog is visible and resumes when it is dismissed.
        dialog.setOnDismissListener { timerHandler.startTicking() }
        dialog.setOnShowListener { timerHandler.stopTicking() }
        submitDialog = dialog
        dialog.show()
    }

    override fun onVipGranted() {
        super.onVipGranted()
        // Gaining VIP runs the same refresh as a user update, which removes the tip banner.
        onUserRefreshed()
    }

    override fun onImageClick() {
        runWithVip(subjectMode)
    }

    override fun onUserRefreshed() {
        tv_tip.visibility = View.GONE
        val lp = recycler_question.layoutParams as ConstraintLayout.LayoutParams
        lp.topToBottom = R.id.topBar
        recycler_question.layoutParams = lp
        // Rebinds six items around the current page: index 2 rebinds 0 to 5, and index 10 rebinds
        // 7 to 12.
        if (currentIndex < 3) {
            adapter.notifyItemRangeChanged(0, 6)
        } else {
            adapter.notifyItemRangeChanged(currentIndex - 3, 6)
        }
    }

    override fun onNext() {
        // At the last question nothing happens, so the index never goes past the end of the list.
        if (currentIndex < adapter.itemCount - 1) {
            jumpMode = 1
            currentIndex++
            scrollToCurrent()
        }
    }

    override fun onProgress(correct: Int, wrong: Int) {
        tv_correct_count.text = correct.toString()
        tv_wrong_count.text = wrong.toString()
        if (adapter.submitEnabled) {
            // Equality checks mean the warning fires only when the count hits exactly 6 (exam
            // mode) or 11 (other mode), and wrongWarned stops it from repeating.
            if (wrong == 6 && !wrongWarned) {
                wrongWarned = true
                showSubmitDialog("您已答错" + "6题", true)
            } else if (correct + wrong == 50) {
                // The reminder fires only when the answered total reaches exactly 50.
                Toast.makeText(this, "题已答完，记得交卷！", Toast.LENGTH_SHORT).show()
            }
        } else if (wrong == 11 && !wrongWarned) {
            wrongWarned = true
            showSubmitDialog("您已答错" + "11题", true)
        } else if (correct + wrong == 100) {
            Toast.makeText(this, "题已答完，记得交卷！", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onPause() {
        super.onPause()
        // Removes the pending tick so no time is lost while the screen is in the background.
        timerHandler.stopTicking()
    }

    /**
     * The clock runs only while the activity is in the foreground and no submit dialog is showing.
     * onPause removes the pending tick.
     */
    override fun onResume() {
        super.onResume()
        // A null submitDialog (never shown) also counts as not showing, so the clock starts.
        if (submitDialog?.isShowing != true) timerHandler.startTicking()
    }

    override fun showExitDialog() {
        QMUIDialog.MessageDialogBuilder(context).run {
            setMessage("您还未交卷，确定要退出考试吗？")
            addAction("取消") { dialog, _ ->
                dialog.dismiss()
            }
            addAction("确定") { dialog, _ ->
                dialog.dismiss()
                // The inherited exit behavior runs only after the user confirms.
                super.showExitDialog()
            }
            show()
        }
    }
}
