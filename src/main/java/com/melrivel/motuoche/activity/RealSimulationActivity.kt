/*
 * Runs a timed mock exam in one activity: it draws a question set for the subject passed in the
 * launch intent, shows one question at a time, and grades the on-screen answer when the user
 * presses next. Each graded answer is written into RealAnswerAdapter as a "1" or "0" cell of an
 * 11-column grid. The adapter's correct, wrong and empty counts drive the submit summary, the
 * automatic submit prompt and the final score. A main-thread Handler counts the remaining time
 * down once per second while the activity is resumed. Reaching zero opens the result dialog, just
 * as confirming the submit does, and closing that dialog finishes the activity.
 */
package com.melrivel.motuoche.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.doris.media.picker.utils.MediaUtils
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.melrivel.motuoche.App
import com.melrivel.motuoche.R
import com.melrivel.motuoche.account.UserManager
import com.melrivel.motuoche.adapter.RealAnswerAdapter
import com.melrivel.motuoche.base.BaseActivity
import com.melrivel.motuoche.entity.Question
import com.melrivel.motuoche.util.ClickGuard
import com.melrivel.motuoche.util.AnswerCodes
import com.melrivel.motuoche.util.QuestionDatabase
import com.melrivel.motuoche.util.SingleClickUtils
import com.melrivel.motuoche.util.oss.OssClient
import kotlinx.android.synthetic.main.activity_real_simulation.*
import org.jetbrains.anko.startActivity

/**
 * Exam screen that is also the click listener for every option, navigation and image control wired
 * up in init.
 */
@SuppressLint("SetTextI18n")
class RealSimulationActivity : BaseActivity(), View.OnClickListener {

    /**
     * Launch helper; the subject passed here is read back from the "subject" extra in init.
     */
    companion object Launcher {
        // 考试时间45分钟
        private const val DEFAULT_REMAINING_TIME = 1000 * 60 * 45L

        /**
         * Starts the exam for the given subject; init falls back to subject 1 when the extra is
         * absent.
         */
        fun start(context: Context, subject: Int) {
            context.startActivity<RealSimulationActivity>("subject" to subject)
        }
    }

    /**
     * Resolved once, on first use in init: logged-in users with login type "1" see their username,
     * other logged-in users their nickname, and anyone not logged in sees the app name. The same
     * value is reused in the result dialog text.
     */
    private val userName by lazy {
        if (UserManager.getInstance().isLoggedIn()) {
            if ("1" == UserManager.getInstance().user.loginType) {
                UserManager.getInstance().user.username
            } else {
                UserManager.getInstance().user.nickName
            }
        } else {
            getString(R.string.app_name)
        }
    }

    /**
     * Subject number from the launch intent; 4 changes the subject label, and the value is passed
     * on to the question query.
     */
    private var subject = 1
    /**
     * Index into questions of the question on screen; every read of questions[position] relies on
     * updateNavigation and the pre/next handlers keeping it in range.
     */
    private var position = 0

    /**
     * Assigned in init before any click listener is attached; each Question also carries the
     * user's recorded answer in yourAnswer.
     */
    private lateinit var questions: ArrayList<Question>
    /**
     * Holds the answer grid; its counts are the only source for the submit summary, the
     * wrong-answer prompt and the score.
     */
    private lateinit var adapter: RealAnswerAdapter

    // 是否弹出过交卷提示
    private var submitPrompted = false

    // 消息传递标识
    private val msgWhat = 514

    // 剩余时间
    private var remainingTime = DEFAULT_REMAINING_TIME
    /**
     * Set once the result dialog is built; onResume checks it so the clock is not restarted after
     * the exam has ended.
     */
    private var resultDialog: Dialog? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_real_simulation
    }

    /**
     * Zero animation ids turn off the exit transition, matching the entry transition turned off in
     * init.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    /**
     * Order matters: the adapter must exist before fillTable, and questions must be assigned
     * before updateNavigation reads its size; listeners are attached last.
     */
    override fun init() {
        overridePendingTransition(0, 0)
        subject = intent.getIntExtra("subject", subject)
        applyTypefaces()
        tv_name.text = "姓名：$userName"
        if (subject == 4) {
            tv_subject.text = "科目：科目四"
        }
        adapter = RealAnswerAdapter()
        recycler_answer.layoutManager = GridLayoutManager(context, 11)
        (recycler_answer.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recycler_answer.adapter = adapter
        adapter.fillTable()
        // An empty result leaves the list empty rather than failing, so the steps below must cope
        // with zero questions.
        questions = QuestionDatabase.randomQuestions(subject, 2, 50)
        // With no questions the dialog lets the user leave, and updateNavigation below takes its
        // out-of-range branch, because position 0 is not below size 0, so no question is read.
        if (questions.isEmpty()) {
            QMUIDialog.MessageDialogBuilder(context)
                    .setMessage("获取题目失败，请联系客服！")
                    .addAction("确定") { dialog, _ -> onEmptyDataConfirmed(dialog) }
                    .show()
        }
        updateNavigation()

        qib_optionA.setOnClickListener(this)
        qib_optionB.setOnClickListener(this)
        qib_optionC.setOnClickListener(this)
        qib_optionD.setOnClickListener(this)
        qib_back.setOnClickListener(this)
        iv_icon.setOnClickListener(this)
        qib_pre.setOnClickListener(this)
        qib_next.setOnClickListener(this)
        qib_submit.setOnClickListener(this)
    }

    /**
     * Dismisses the failure dialog and closes the exam; rapid repeated taps are dropped by
     * ClickGuard.
     */
    private fun onEmptyDataConfirmed(dialog: QMUIDialog) {
        if (ClickGuard.isFastClick()) {
            return
        }
        dialog.dismiss()
        finish()
    }

    /**
     * Labels and body text use the regular face; the question, options and answer labels use the
     * bold one, both held by App.instance.
     */
    private fun applyTypefaces() {
        tv_seat.typeface = App.instance.regularTypeface
        tv_name.typeface = App.instance.regularTypeface
        tv_sex.typeface = App.instance.regularTypeface
        tv_type.typeface = App.instance.regularTypeface
        tv_subject.typeface = App.instance.regularTypeface
        tv_time.typeface = App.instance.regularTypeface
        tv_question.typeface = App.instance.boldTypeface
        tv_optionA.typeface = App.instance.boldTypeface
        tv_optionB.typeface = App.instance.boldTypeface
        tv_optionC.typeface = App.instance.boldTypeface
        tv_optionD.typeface = App.instance.boldTypeface
        tv_option_your.typeface = App.instance.boldTypeface
        tv_option.typeface = App.instance.boldTypeface
        tv_qiestion_type.typeface = App.instance.boldTypeface
        tv_qiestion_type_info.typeface = App.instance.regularTypeface
    }

    /**
     * Options are disabled both when a question is already answered and when no question is valid;
     * saveCurrentAnswer reads option A's enabled state to decide whether it may grade.
     */
    private fun setOptionButtonsEnabled(enabled: Boolean) {
        qib_optionA.isEnabled = enabled
        qib_optionB.isEnabled = enabled
        qib_optionC.isEnabled = enabled
        qib_optionD.isEnabled = enabled
    }

    /**
     * Resets all four options before a question is drawn, so a selection never carries over to
     * another question.
     */
    private fun clearOptionSelection() {
        qib_optionA.isSelected = false
        qib_optionB.isSelected = false
        qib_optionC.isSelected = false
        qib_optionD.isSelected = false
    }

    /**
     * Brings the controls in line with position, then draws the question. Example with a list of
     * 50: position 0 disables previous, and position 49 still enables next, because the next
     * handler disables it itself at the end.
     */
    private fun updateNavigation() {
        // Out of range, including the empty list from a failed query: everything is switched off
        // and nothing is read from questions.
        if (position < 0 || position >= questions.size) {
            qib_pre.isEnabled = false
            qib_next.isEnabled = false
            qib_submit.isEnabled = false
            clearOptionSelection()
            setOptionButtonsEnabled(false)
            return
        }
        // After the guard above, this is true exactly when position is greater than 0.
        qib_pre.isEnabled = position > 0 && position < questions.size
        qib_next.isEnabled = true
        // Options are cleared and enabled here; showQuestion then disables them and restores the
        // stored selection if the question was already answered. The submit button is left as it
        // was on this path.
        clearOptionSelection()
        setOptionButtonsEnabled(true)
        showQuestion()
    }

    // 考试结束，评估成绩弹出框
    private fun showResultDialog(info: String) {
        // The exam is over: the clock stops for good, also across a pause and resume.
        timer.cancelTick()
        // Full-screen dialog that back and outside touches cannot cancel; it closes only through
        // the close icon or the countdown, and either way the dismiss listener finishes the
        // activity.
        val dialog = Dialog(context, R.style.DialogTheme_Fullscreen)
        resultDialog = dialog
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(R.layout.dialog_real_result)
        dialog.findViewById<TextView>(R.id.tv_achievement_info).typeface = App.instance.regularTypeface
        val correctCount = adapter.countCorrect()
        // Each correct answer is worth 2 points, and 90 or more passes: 45 correct gives 90 and a
        // pass, 44 gives 88 and a fail. Wrong and unanswered questions score nothing.
        val score = correctCount * 2
        // info is empty for a manual submit and holds the time-up notice when the clock ran out,
        // so it prefixes the sentence.
        dialog.findViewById<TextView>(R.id.tv_achievement_info).text = "$info$userName 学员 您本次考试得$score" + "分，${if (score >= 90) "合格！" else "不合格！祝您下次考试成功！"}"
        val closeView = dialog.findViewById<ImageView>(R.id.iv_achievement_close)
        closeView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Taps on the close icon less than 200 ms after the last accepted one are ignored,
            // using a per-view time kept by SingleClickUtils.
            if (currentTimeMillis - SingleClickUtils.getLastClickTime(closeView) > 200 || closeView is Checkable) {
                SingleClickUtils.setLastClickTime(closeView, currentTimeMillis)
                dialog.dismiss()
            }
        }
        // Ten one-second steps: the first message arrives one second after the dialog shows,
        // lowers time to 9 and updates the label, and the tenth message brings time to 0 and
        // dismisses.
        var time = 10
        val dismissHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (--time == 0) {
                    dialog.dismiss()
                } else {
                    sendEmptyMessageDelayed(msgWhat + 1, 1000)
                    dialog.findViewById<TextView>(R.id.tv_achievement_colse).text = "页面将在${time}秒后自动关闭"
                }
            }
        }
        // The countdown starts only once the dialog is actually shown.
        dialog.setOnShowListener {
            dismissHandler.sendEmptyMessageDelayed(msgWhat + 1, 1000)
        }
        // Removing the pending message stops the handler from touching a closed dialog after a
        // manual close; finishing here ends the exam whichever way the dialog was closed.
        dialog.setOnDismissListener {
            dismissHandler.removeMessages(msgWhat + 1)
            finish()
        }
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.show()
    }

    // 展示题目
    private fun showQuestion() {
        // Callers reach this only through updateNavigation, after its range check on position.
        val question = questions[position]
        tv_question.text = "${position + 1}、${question.question}"
        tv_optionA.text = "A、${question.optionA}"
        tv_optionB.text = "B、${question.optionB}"
        tv_optionC.text = "C、${question.optionC}"
        tv_optionD.text = "D、${question.optionD}"
        // optionType 0 is a true/false question showing only A and B; 1 and 2 are single and
        // multiple choice with all four options. Any other value leaves C and D as the previous
        // question set them.
        when (question.optionType) {
            0 -> {
                tv_qiestion_type.text = "操纵提示：判断题"
                tv_qiestion_type_info.text = "本题为判断题，请判断对错！"
                // INVISIBLE rather than GONE keeps the layout space, so A and B do not shift
                // between question types.
                tv_optionC.visibility = View.INVISIBLE
                tv_optionD.visibility = View.INVISIBLE
                qib_optionC.visibility = View.INVISIBLE
                qib_optionD.visibility = View.INVISIBLE
            }
            1 -> {
                tv_qiestion_type.text = "操纵提示：单选题"
                tv_qiestion_type_info.text = "本题为单选题，请选择你认为正确的答案！"
                tv_optionC.visibility = View.VISIBLE
                tv_optionD.visibility = View.VISIBLE
                qib_optionC.visibility = View.VISIBLE
                qib_optionD.visibility = View.VISIBLE
            }
            2 -> {
                tv_qiestion_type.text = "操纵提示：多选题"
                tv_qiestion_type_info.text = "本题为多选题，请选择你认为正确的答案！"
                tv_optionC.visibility = View.VISIBLE
                tv_optionD.visibility = View.VISIBLE
                qib_optionC.visibility = View.VISIBLE
                qib_optionD.visibility = View.VISIBLE
            }
        }
        // Without an image the hint text takes the spot; with one, the hint is hidden but keeps
        // its space and the thumbnail is shown.
        if (question.imgId.isNullOrEmpty()) {
            tv_qiestion_type_info.visibility = View.VISIBLE
            iv_icon.visibility = View.GONE
        } else {
            tv_qiestion_type_info.visibility = View.INVISIBLE
            iv_icon.visibility = View.VISIBLE
            // The object path is built from imgId and signed by OssClient; Glide shows the error
            // drawable if loading fails. Tapping the thumbnail rebuilds the same path.
            val url = OssClient.getInstance().getSignedUrl("video/motorcycle/img/quesion/${question.imgId}.png")
            Glide.with(context).load(url).error(R.mipmap.ic_img_error).into(iv_icon)
        }
        // Unanswered questions stay editable with nothing selected.
        if (question.yourAnswer.isEmpty()) {
            return
        }
        // Answered questions are locked: disabling the options also makes saveCurrentAnswer skip
        // them, and the stored letters are shown as selected, so "AC" selects A and C.
        setOptionButtonsEnabled(false)
        if (question.yourAnswer.contains("A")) {
            qib_optionA.isSelected = true
        }
        if (question.yourAnswer.contains("B")) {
            qib_optionB.isSelected = true
        }
        if (question.yourAnswer.contains("C")) {
            qib_optionC.isSelected = true
        }
        if (question.yourAnswer.contains("D")) {
            qib_optionD.isSelected = true
        }
    }

    // 交卷弹出框
    private fun showSubmitDialog() {
        // Summary of graded answers; choosing continue only closes it, and the timer keeps running
        // behind it.
        val dialog = Dialog(context, R.style.DialogTheme_Fullscreen)
        dialog.setContentView(R.layout.dialog_real_submit)
        // The counts come from the adapter's grid cells, which only saveCurrentAnswer sets, so the
        // summary reflects answers graded through the next button.
        val correctCount = adapter.countCorrect()
        val wrongCount = adapter.countWrong()
        val emptyCount = adapter.countEmpty()
        dialog.findViewById<TextView>(R.id.tv_submit_info).text = "操作提示：\n" +
                "您当前考试答对$correctCount" +
                "题，答错$wrongCount" +
                "题，未答$emptyCount" + "题\n" +
                "1、点击【确认交卷】，将提交考试成绩，考试结束！\n" +
                "2、点击【继续答题】，将关闭本窗口，继续考试！"
        dialog.findViewById<TextView>(R.id.tv_submit_info).typeface = App.instance.boldTypeface
        dialog.findViewById<TextView>(R.id.tv_submit_info).movementMethod = ScrollingMovementMethod.getInstance()
        val sureView = dialog.findViewById<ImageView>(R.id.iv_submit_sure)
        // Confirming closes the summary and shows the result with an empty prefix; the result
        // dialog then stops the clock.
        sureView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - SingleClickUtils.getLastClickTime(sureView) > 200 || sureView is Checkable) {
                SingleClickUtils.setLastClickTime(sureView, currentTimeMillis)
                dialog.dismiss()
                showResultDialog("")
            }
        }
        val continueView = dialog.findViewById<ImageView>(R.id.iv_submit_continue)
        // Continue only closes the summary and returns to the current question.
        continueView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - SingleClickUtils.getLastClickTime(continueView) > 200 || continueView is Checkable) {
                SingleClickUtils.setLastClickTime(continueView, currentTimeMillis)
                dialog.dismiss()
            }
        }
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.show()
    }

    // 题目解析弹出框
    private fun showExplainDialog(answer: String, your: String, explain: String) {
        // Shown after a wrong answer with the correct letters, the user's letters and the
        // explanation text.
        val dialog = Dialog(context, R.style.DialogTheme_Fullscreen)
        dialog.setContentView(R.layout.dialog_real_tip)
        dialog.findViewById<TextView>(R.id.tv_explain).text = explain
        dialog.findViewById<TextView>(R.id.tv_explain).typeface = App.instance.regularTypeface
        dialog.findViewById<TextView>(R.id.tv_explain).movementMethod = ScrollingMovementMethod.getInstance()
        dialog.findViewById<TextView>(R.id.tv_answer).typeface = App.instance.boldTypeface
        dialog.findViewById<TextView>(R.id.tv_answer).text = "正确答案：${answer}，你的答案：$your"
        val closeView = dialog.findViewById<ImageView>(R.id.iv_close)
        closeView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - SingleClickUtils.getLastClickTime(closeView) > 200 || closeView is Checkable) {
                SingleClickUtils.setLastClickTime(closeView, currentTimeMillis)
                dialog.dismiss()
            }
        }
        dialog.findViewById<TextView>(R.id.tv_colse).typeface = App.instance.regularTypeface
        // Same ten-step countdown as the result dialog, but closing here returns to the exam
        // instead of finishing it.
        var time = 10
        val dismissHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (--time == 0) {
                    dialog.dismiss()
                } else {
                    sendEmptyMessageDelayed(msgWhat + 1, 1000)
                    dialog.findViewById<TextView>(R.id.tv_colse).text = "窗口将在${time}秒后自动关闭"
                }
            }
        }
        dialog.setOnShowListener {
            dismissHandler.sendEmptyMessageDelayed(msgWhat + 1, 1000)
        }
        // Clears the pending countdown message, then may chain into the submit summary.
        dialog.setOnDismissListener {
            dismissHandler.removeMessages(msgWhat + 1)

            // 判断交卷
            if (adapter.countWrong() == 6 && !submitPrompted) {
                // Set before showing, so the prompt appears only once, on the dismissal that finds
                // exactly six wrong answers.
                submitPrompted = true
                showSubmitDialog()
            }
        }
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.show()
    }

    // 保存答案
    private fun saveCurrentAnswer() {
        // Disabled options mean the question is already answered or no question is valid, so
        // nothing is graded twice.
        if (!qib_optionA.isEnabled) {
            return
        }
        if (position < 0 || position >= questions.size) {
            return
        }
        // The four selection states are folded into one code by summing the AnswerCodes.codeValues entry
        // of each selected option, then mapped back to an answer string through AnswerCodes.codeMap.
        val codeA = if (qib_optionA.isSelected) {
            AnswerCodes.codeValues[0]
        } else {
            0
        }
        val codeB = if (qib_optionB.isSelected) {
            codeA + AnswerCodes.codeValues[1]
        } else {
            codeA
        }
        val codeC = if (qib_optionC.isSelected) {
            codeB + AnswerCodes.codeValues[2]
        } else {
            codeB
        }
        val codeD = if (qib_optionD.isSelected) {
            codeC + AnswerCodes.codeValues[3]
        } else {
            codeC
        }
        // Example: with A and C selected the sum is codeValues[0] + codeValues[2], and codeMap
        // turns that sum, as a string, into the answer letters. A sum with no entry, or an entry
        // that is empty, records nothing.
        val your = AnswerCodes.codeMap[codeD.toString()] ?: ""
        if (your.isEmpty()) {
            return
        }
        // The stored answer is looked up in the same codeMap, so both sides are compared as answer
        // strings.
        val answer = AnswerCodes.codeMap[questions[position].answer] ?: ""
        // Stored before grading, so showQuestion can later restore and lock this selection.
        questions[position].yourAnswer = your
        // Maps the question to its cell in the 11-column grid: position 0 goes to cell 12, 9 to 21
        // and 10 to 23. Each run of ten questions thus fills columns two to eleven of one row,
        // starting from the second row.
        val index = position + 12 + position / 10
        // Exact string match, so on a multiple-choice question a partial selection is graded
        // wrong.
        if (answer == your) {
            // "1" marks the cell correct and "0" marks it wrong; a wrong answer also opens the
            // explanation dialog.
            adapter.setData(index, "1")
        } else {
            adapter.setData(index, "0")
            showExplainDialog(answer, your, questions[position].explain)
        }
    }

    /**
     * Every control shares this handler; taps that come too soon after the previous one are
     * dropped by ClickGuard before any branch runs.
     */
    override fun onClick(v: View?) {
        if (ClickGuard.isFastClick()) {
            return
        }
        when (v) {
            // Option taps toggle the tapped option. For any type other than 2 the other three are
            // cleared, so true/false and single choice keep at most one selection, while type 2
            // allows any combination. Nothing is graded until next is pressed.
            qib_optionA -> {
                qib_optionA.isSelected = !qib_optionA.isSelected
                if (questions[position].optionType != 2) {
                    qib_optionB.isSelected = false
                    qib_optionC.isSelected = false
                    qib_optionD.isSelected = false
                }
            }
            qib_optionB -> {
                qib_optionB.isSelected = !qib_optionB.isSelected
                if (questions[position].optionType != 2) {
                    qib_optionA.isSelected = false
                    qib_optionC.isSelected = false
                    qib_optionD.isSelected = false
                }
            }
            qib_optionC -> {
                qib_optionC.isSelected = !qib_optionC.isSelected
                if (questions[position].optionType != 2) {
                    qib_optionA.isSelected = false
                    qib_optionB.isSelected = false
                    qib_optionD.isSelected = false
                }
            }
            qib_optionD -> {
                qib_optionD.isSelected = !qib_optionD.isSelected
                if (questions[position].optionType != 2) {
                    qib_optionA.isSelected = false
                    qib_optionB.isSelected = false
                    qib_optionC.isSelected = false
                }
            }
            // Delegates to the activity's back handling.
            qib_back -> onBackPressed()
            // Shows the question image full screen from the same signed path; tapping the large
            // image closes it.
            iv_icon -> {
                val dialog = Dialog(context, R.style.DialogTheme_Fullscreen)
                dialog.setContentView(R.layout.dialog_origin_img)
                val url = OssClient.getInstance()
                        .getSignedUrl("video/motorcycle/img/quesion/${questions[position].imgId}.png")
                Glide.with(context).load(url).error(R.mipmap.ic_img_error).into(dialog.findViewById<ImageView>(R.id.iv_icon_big))
                dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                val bigIconView = dialog.findViewById<ImageView>(R.id.iv_icon_big)
                bigIconView.setOnClickListener {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - SingleClickUtils.getLastClickTime(bigIconView) > 200 || bigIconView is Checkable) {
                        SingleClickUtils.setLastClickTime(bigIconView, currentTimeMillis)
                        dialog.dismiss()
                    }
                }
                dialog.show()
            }
            // Going back does not save the current selection; only the next button grades.
            qib_pre -> {
                if (position > 0) {
                    // 切换数据（--，切换至上一题）
                    position--
                    updateNavigation()
                }
            }
            qib_next -> {
                // Not the last question: grade this one, then advance.
                if (position < questions.size - 1) {
                    // 保存答案，切换至下一题（++）
                    saveCurrentAnswer()
                    position++
                    updateNavigation()
                } else {
                    // On the last question the answer is still graded, then next is disabled so it
                    // cannot be graded again; submit remains the way to end the exam.
                    saveCurrentAnswer()
                    qib_next.isEnabled = false
                    Toast.makeText(this, "已是最后一题", Toast.LENGTH_SHORT).show()
                }
            }
            qib_submit -> {
                // 交卷弹出框
                showSubmitDialog()
            }
        }
    }

    // 停止消息传递
    override fun onPause() {
        super.onPause()
        // Removes the pending tick, so exam time does not run while the activity is paused;
        // onResume posts a new one.
        timer.cancelTick()
    }

    // 开始消息传递
    override fun onResume() {
        // Resuming after the result dialog has been built leaves the clock stopped.
        super.onResume()
        // Each resume posts a new tick, and onPause removes the pending one, so at most one tick
        // is queued at a time. Once the result is shown the clock stays stopped.
        if (resultDialog == null) timer.scheduleTick()
    }

    // 关闭考试页面
    override fun onExitRequested() {
        // Leaving before submitting needs confirmation; cancel only closes the prompt.
        QMUIDialog.MessageDialogBuilder(context)
                .setMessage("您还未交卷，确定要退出本场考试吗？")
                .addAction("取消") { dialog, _ -> dismissDialog(dialog) }
                .addAction("确定") { dialog, _ -> confirmExit(dialog) }
                .show()
    }

    /**
     * Dismisses the prompt, then hands over to the base class's exit handling.
     */
    private fun confirmExit(dialog: QMUIDialog) {
        dialog.dismiss()
        super.onExitRequested()
    }

    /**
     * Closes the prompt and leaves the exam and its clock as they were.
     */
    private fun dismissDialog(dialog: QMUIDialog) {
        dialog.dismiss()
    }


    // 计数器启动计时
    private val timer = object : Handler(Looper.getMainLooper()) {
        // Runs once per second while a tick is pending. Example: starting from 45 minutes,
        // 2,700,000 ms, the 2,700th tick reaches 0 and shows the result instead of rescheduling.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            remainingTime -= 1000
            tv_time.text = MediaUtils.p(remainingTime)
            // The next tick is posted only while time remains, so the chain ends on its own at
            // zero.
            if (remainingTime > 0) {
                scheduleTick()
            } else {
                // Time-up path: showResultDialog cancels ticks and sets resultDialog, so onResume
                // will not restart the clock.
                showResultDialog("考试时间已结束，")
            }
        }

        // Posts msgWhat one second later; cancelTick removes it by the same what value.
        fun scheduleTick() {
            sendEmptyMessageDelayed(msgWhat, 1000)
        }

        // Removes any pending tick; nothing happens if none is queued.
        fun cancelTick() {
            removeMessages(msgWhat)
        }
    }

}
