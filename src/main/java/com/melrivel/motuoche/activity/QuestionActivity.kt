/*
 * Shows one question per page in a horizontal pager and lets the user step through the questions,
 * jump via a grid menu, collect a question and switch between answer and memorize modes. The
 * launch extras choose which question list the database returns. init reads the extras and creates
 * the preferences in initGuidance before loadQuestions, which may restore a saved position;
 * onPause writes that position back under the same key. Every move sets currentPosition and calls
 * scrollToCurrent, where scrollMode chooses between no scroll, a smooth scroll or an instant jump.
 * refreshNavigation then updates the buttons, the counter and the collection icon. Memorize mode
 * is gated by the subject's VIP level and leads to openVip when the user lacks it.
 */
package com.melrivel.motuoche.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.flyco.tablayout.listener.OnTabSelectListener
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.melrivel.motuoche.R
import com.melrivel.motuoche.account.UserManager
import com.melrivel.motuoche.ad.AdActivity
import com.melrivel.motuoche.adapter.QuestionAdapter
import com.melrivel.motuoche.adapter.QuestionMenuAdapter
import com.melrivel.motuoche.entity.Question
import com.melrivel.motuoche.util.QuestionDatabase
import com.melrivel.motuoche.util.SpUtils
import com.melrivel.motuoche.util.isFastClick
import com.melrivel.motuoche.util.setClickListener
import com.melrivel.motuoche.view.QuestionVipDialog
import kotlinx.android.synthetic.main.activity_question.*
import org.jetbrains.anko.startActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@SuppressLint("SetTextI18n")
class QuestionActivity : AdActivity(), QuestionAdapter.QuestionListener {
    private var subject: Int = 1
    private var chapter: Int = 1
    /**
     * Default day in the same yyyyMMdd form that mSdf produces; only the wrong/collection "Today"
     * list types read it.
     */
    private var today: String = "19000101"
    private var type: String = "order"
    private var questionType: String = "新规题"
    /**
     * 0 is answer mode and 1 is memorize mode, matching the two tab indexes set in init.
     */
    private var mode: Int = 0
    private var needVip: Int = 0
    private var firstLoad = true
    private var currentPosition = 0
    /**
     * Only values 1 and 2 make scrollToCurrent move the list; 0 means the user already swiped
     * there.
     */
    private var scrollMode = 0  //0滑动到  1下一题   2菜单跳转
    private val mSdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
    private lateinit var mAdapter: QuestionAdapter
    private lateinit var mMenuDialog: Dialog
    private lateinit var mLayoutManager: LinearLayoutManager
    private lateinit var mSpUtils: SpUtils

    override fun init() {
        // Each extra falls back to the field's default when it is absent, so launch helpers may
        // omit any of them.
        type = intent.getStringExtra("type") ?: type
        today = intent.getStringExtra("today") ?: today
        mode = intent.getIntExtra("mode", mode)
        chapter = intent.getIntExtra("chapter", chapter)
        subject = intent.getIntExtra("subject", subject)
        needVip = intent.getIntExtra("needVip", needVip)
        questionType = intent.getStringExtra("questionType") ?: questionType
        topBar.addLeftBackImageButton().apply {
            setColorFilter(Color.BLACK)
            setClickListener {
                finish()
            }
        }
        stl_title.setTabData(arrayOf("答题模式", "背题模式"))
        stl_title.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {
            }

            // Memorize mode (tab 1) needs requiredVipLevel; without it the tab snaps back to
            // answer mode and the VIP purchase flow opens instead.
            override fun onTabSelect(position: Int) {
                if (position == 1) {
                    if (UserManager.getInstance().isVipOrHasSubject(requiredVipLevel)) {
                        mAdapter.mode = position
                    } else {
                        stl_title.currentTab = 0
                        onImageClick()
                    }
                } else {
                    mAdapter.mode = position
                }
            }
        })
        tv_vip.apply {
            clearAnimation()
            startAnimation(AnimationUtils.loadAnimation(this@QuestionActivity.context, R.anim.anim_vip_scale))
        }
        // Must run before loadQuestions and the recordFlag read, since it is what initializes
        // mSpUtils.
        initGuidance()
        initLayoutManager()
        mAdapter = QuestionAdapter(subject, this)
        recycler_question.apply {
            layoutManager = mLayoutManager
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = mAdapter
        }
        // Snaps the horizontal list so exactly one question page rests on screen after a fling.
        PagerSnapHelper().attachToRecyclerView(recycler_question)
        // loadQuestions may also set currentPosition and firstLoad as side effects, so it runs
        // before loadResults and the position restore below.
        mAdapter.setNewInstance(loadQuestions())
        mAdapter.loadResults(firstLoad)
        mAdapter.recordFlag = mSpUtils.getBoolean("correctRemove", false)
        recycler_question.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Once a swipe settles, the fully visible page becomes current; scrollMode 0 keeps
                // scrollToCurrent from scrolling again and only refreshes navigation.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val pos = mLayoutManager.findFirstCompletelyVisibleItemPosition()
                    if (pos >= 0 && pos < mAdapter.itemCount) {
                        scrollMode = 0
                        currentPosition = pos
                        scrollToCurrent()
                    }
                }
            }
        })
        // An empty list leaves nothing to show, so the dialog's only action closes the screen.
        if (mAdapter.itemCount == 0) QMUIDialog.MessageDialogBuilder(context).apply {
            setMessage("获取题目失败，请联系客服！")
            addAction("确定") { dialog, _ ->
                dialog.dismiss()
                finish()
            }
            show()
        }
        // This jumps without animation to a restored position. Index 0 needs no scroll, and an
        // index past the end, such as a stale saved value after the list shrank, starts again at 0.
        if (currentPosition > 0 && currentPosition < mAdapter.itemCount) {
            recycler_question.scrollToPosition(currentPosition)
        } else {
            currentPosition = 0
        }
        refreshNavigation()
        iv_pre.setClickListener {
            // Decrements before scrolling; at index 0 nothing moves and only the buttons are
            // refreshed.
            if (currentPosition > 0) recycler_question.smoothScrollToPosition(--currentPosition)
            refreshNavigation()
        }
        iv_next.setClickListener {
            onNext()
        }
        qtv_menu.setClickListener {
            showMenuDialog()
        }
        qib_collection.setClickListener {
            // The state is read before the toggle: a collected question is cleared with state "0"
            // and an empty date, an uncollected one gets "1" plus today's date, e.g.
            // "20240315"-style yyyyMMdd.
            val date = if (qib_collection.isSelected) "" else mSdf.format(Calendar.getInstance().time)
            val state = if (qib_collection.isSelected) "0" else "1"
            qib_collection.isSelected = !qib_collection.isSelected
            QuestionDatabase.updateCollection(mAdapter.getItem(currentPosition).questionId, state, date)
        }
        // Applied last so the tab listener's VIP check also runs for a mode passed in by the
        // launcher.
        stl_title.currentTab = mode
        mAdapter.mode = mode
    }

    /**
     * The dialog is built once and reused; later calls only show it, and its show listener copies
     * fresh counts, the label, the collection state and the answer marks on every show.
     */
    private fun showMenuDialog() {
        if (this::mMenuDialog.isInitialized) {
            if (!mMenuDialog.isShowing) mMenuDialog.show()
        } else {
            mMenuDialog = Dialog(context, R.style.CustomDialogStyle)
            mMenuDialog.setContentView(R.layout.dialog_question_menu)
            mMenuDialog.findViewById<TextView>(R.id.tv_menu1).setClickListener {
                mMenuDialog.dismiss()
            }
            mMenuDialog.findViewById<ImageView>(R.id.iv_collection1).setClickListener {
                // Forwards to the main collection button so the database update happens in one
                // place, then mirrors the new state on the dialog icon.
                qib_collection.performClick()
                mMenuDialog.findViewById<ImageView>(R.id.iv_collection1).isSelected = qib_collection.isSelected
            }
            val menuAdapter = QuestionMenuAdapter().apply {
                setOnItemClickListener { _, _, position ->
                    if (isFastClick()) return@setOnItemClickListener
                    mMenuDialog.dismiss()
                    // Mode 2 jumps without animation, since a menu pick can be many pages away.
                    scrollMode = 2
                    currentPosition = position
                    scrollToCurrent()
                }
            }
            mMenuDialog.findViewById<RecyclerView>(R.id.recycler_menu1).apply {
                // Seven question numbers per row.
                layoutManager = GridLayoutManager(this@QuestionActivity.context, 7)
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                adapter = menuAdapter
            }
            menuAdapter.setItemCount(mAdapter.itemCount)
            mMenuDialog.setOnShowListener {
                mMenuDialog.findViewById<TextView>(R.id.tv_correct_count1).text = tv_correct_count.text
                mMenuDialog.findViewById<TextView>(R.id.tv_wrong_count1).text = tv_wrong_count.text
                mMenuDialog.findViewById<TextView>(R.id.tv_menu1).text = qtv_menu.text
                mMenuDialog.findViewById<ImageView>(R.id.iv_collection1).isSelected = qib_collection.isSelected
                menuAdapter.setAnswers(currentPosition, mAdapter.rightSet, mAdapter.wrongSet)
                mMenuDialog.findViewById<RecyclerView>(R.id.recycler_menu1).scrollToPosition(currentPosition)
            }
            mMenuDialog.window?.setWindowAnimations(R.style.DialogAnimation)
            mMenuDialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            mMenuDialog.window?.setGravity(Gravity.BOTTOM)
            mMenuDialog.show()
        }
    }

    /**
     * Does nothing on the last question, so the index never passes itemCount - 1.
     */
    override fun onNext() {
        if (currentPosition < mAdapter.itemCount - 1) {
            scrollMode = 1
            currentPosition++
            scrollToCurrent()
        }
    }

    override fun onProgress(correctCount: Int, wrongCount: Int) {
        tv_correct_count.text = correctCount.toString()
        tv_wrong_count.text = wrongCount.toString()
    }

    /**
     * Subject 1 needs level 1; any other subject needs level 3.
     */
    private val requiredVipLevel: Int
        get() = if (subject == 1) 1 else 3

    /**
     * Example with 10 items at index 9: previous is enabled, next is disabled and the label reads
     * "10/10". An out-of-range index disables both buttons and leaves the label and icon as they
     * were.
     */
    private fun refreshNavigation() {
        if (currentPosition >= 0 && currentPosition < mAdapter.itemCount) {
            iv_pre.isEnabled = currentPosition > 0 && currentPosition < mAdapter.itemCount
            iv_next.isEnabled = currentPosition >= 0 && currentPosition < mAdapter.itemCount - 1
            qtv_menu.text = "${currentPosition + 1}/${mAdapter.itemCount}"
            qib_collection.isSelected = QuestionDatabase.isCollected(mAdapter.getItem(currentPosition).questionId)
        } else {
            iv_pre.isEnabled = false
            iv_next.isEnabled = false
        }
    }

    override fun onImageClick() {
        openVip(requiredVipLevel)
    }

    /**
     * Hides every guidance overlay. In answer mode, a user lacking the required level also gets
     * the VIP dialog and a tip banner, and the list is re-anchored below that banner.
     */
    private fun showGuidance() {
        v_guidance_mask1.visibility = View.GONE
        v_guidance_mask2.visibility = View.GONE
        v_guidance_mask3.visibility = View.GONE
        iv_guidance1.visibility = View.GONE
        iv_guidance2.visibility = View.GONE
        iv_guidance3.visibility = View.GONE
        iv_guidance3i.visibility = View.GONE
        iv_guidance4.visibility = View.GONE
        iv_guidance4i.visibility = View.GONE
        if (mode == 0 && !UserManager.getInstance().isVipOrHasSubject(requiredVipLevel)) {
            val dialog = QuestionVipDialog(context, subject)
            dialog.setListener { onImageClick() }
            dialog.show()
            tv_tip.apply {
                visibility = View.VISIBLE
                isSelected = true
                text = dialog.getMsg()
            }
            recycler_question.layoutParams = (recycler_question.layoutParams as ConstraintLayout.LayoutParams).apply {
                topToBottom = R.id.tv_tip
            }
        }
    }

    /**
     * If the guidance was already acknowledged it is dismissed at once; otherwise it stays until
     * iv_guidance2 is tapped, which stores the flag so later launches skip it.
     */
    private fun initGuidance() {
        mSpUtils = SpUtils(context, "QuestionConfig")
        if (mSpUtils.getBoolean("Guidance_iKnow", false)) showGuidance()
        iv_guidance2.setClickListener {
            mSpUtils.putBoolean("Guidance_iKnow", true)
            showGuidance()
        }
    }

    /**
     * Mode 0 skips scrolling because a settled swipe is already on currentPosition; navigation is
     * refreshed in every mode.
     */
    private fun scrollToCurrent() {
        when (scrollMode) {
            1 -> {
                recycler_question.smoothScrollToPosition(currentPosition)
            }
            2 -> {
                recycler_question.scrollToPosition(currentPosition)
            }
        }
        refreshNavigation()
    }

    private fun initLayoutManager() {
        object : LinearSmoothScroller(context) {
            /**
             * Always times the scroll as if it covered 2000 px, so each smooth scroll takes the
             * same time whatever the distance.
             */
            override fun calculateTimeForScrolling(dx: Int) = super.calculateTimeForScrolling(2000)
            override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                // Delegates to mLayoutManager, which is only assigned in the run block below,
                // before any scroll can start.
                return mLayoutManager.computeScrollVectorForPosition(targetPosition)
            }
        }.run {
            mLayoutManager = object : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
                override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
                    // One scroller instance is reused: each request just retargets it and starts
                    // it again.
                    targetPosition = position
                    startSmoothScroll(this@run)
                }
            }
        }
    }

    /**
     * Only "Special", "chapter" and "order" restore a saved index and clear firstLoad; every other
     * type starts at 0. Unknown types fall back to the full list.
     */
    private fun loadQuestions(): ArrayList<Question> {
        return when (type) {
            "Special" -> {
                firstLoad = false
                // The two listed question types change with progress, so no position is restored
                // for them.
                if (!arrayOf("已做题", "未做题").contains(questionType)) {
                    // The key joins type, subject and needVip with the question type's hashCode,
                    // matching the key that onPause writes.
                    currentPosition = mSpUtils.getInt("$type$subject$needVip${questionType.hashCode()}", 0)
                }
                QuestionDatabase.listQuestionsByType(subject, questionType, needVip)
            }
            "wrongAll" -> {
                QuestionDatabase.listWrongQuestions(subject, needVip)
            }
            "wrongToday" -> {
                QuestionDatabase.listWrongQuestionsByTime(subject, today, needVip)
            }
            "wrongChapter" -> {
                QuestionDatabase.listWrongQuestionsByChapter(subject, chapter, needVip)
            }
            "collectionAll" -> {
                QuestionDatabase.listCollectedQuestions(subject, needVip)
            }
            "collectionToday" -> {
                QuestionDatabase.listCollectedQuestionsByTime(subject, today, needVip)
            }
            "collectionChapter" -> {
                QuestionDatabase.listCollectedQuestionsByChapter(subject, chapter, needVip)
            }
            "chapter" -> {
                firstLoad = false
                // Example: chapter 3 of subject 1 with needVip 0 reads key "chapter130".
                currentPosition = mSpUtils.getInt("$type$subject$chapter$needVip", 0)
                QuestionDatabase.listQuestionsByChapter(subject, chapter, needVip)
            }
            "random" -> {
                QuestionDatabase.randomQuestions(subject, needVip)
            }
            "order" -> {
                firstLoad = false
                // Example: subject 1 with needVip 0 reads key "order10".
                currentPosition = mSpUtils.getInt("$type$subject$needVip", 0)
                QuestionDatabase.listQuestions(subject, needVip)
            }
            else -> {
                QuestionDatabase.listQuestions(subject, needVip)
            }
        }
    }

    override fun onVipGranted() {
        super.onVipGranted()
        onUserRefreshed()
    }

    /**
     * Removes the tip banner, re-anchors the list under view_center_line and rebinds six pages
     * around the current one, so VIP-gated content redraws without reloading.
     */
    override fun onUserRefreshed() {
        tv_tip.visibility = View.GONE
        val params = recycler_question.layoutParams as ConstraintLayout.LayoutParams
        params.topToBottom = R.id.view_center_line
        recycler_question.layoutParams = params
        // Keeps the range start from going negative. Index 5 rebinds 2..7, and indexes 0 to 2
        // rebind 0..5.
        if (currentPosition < 3) {
            mAdapter.notifyItemRangeChanged(0, 6)
        } else {
            mAdapter.notifyItemRangeChanged(currentPosition - 3, 6)
        }
    }

    /**
     * Saves the index under the same keys loadQuestions reads; only the three resumable list types
     * are saved.
     */
    override fun onPause() {
        super.onPause()
        when (type) {
            "Special" -> {
                mSpUtils.putInt("$type$subject$needVip${questionType.hashCode()}", currentPosition)
            }
            "order" -> {
                mSpUtils.putInt("$type$subject$needVip", currentPosition)
            }
            "chapter" -> {
                mSpUtils.putInt("$type$subject$chapter$needVip", currentPosition)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_question
    }

    override fun isDarkStatusBar(): Boolean {
        return true
    }

    companion object Launcher {
        fun launch(context: Context, subject: Int, type: String? = "order", needVip: Int = 0, mode: Int = 0) {
            context.startActivity<QuestionActivity>("subject" to subject, "type" to type, "needVip" to needVip, "mode" to mode)
        }

        fun launchChapter(context: Context, subject: Int, type: String, chapter: Int, needVip: Int = 0) {
            context.startActivity<QuestionActivity>("subject" to subject, "type" to type, "chapter" to chapter, "needVip" to needVip)
        }

        /**
         * Always passes needVip 2 and leaves mode at its default of answer mode.
         */
        fun launchToday(context: Context, subject: Int, type: String, today: String) {
            context.startActivity<QuestionActivity>("subject" to subject, "type" to type, "today" to today, "needVip" to 2)
        }

        fun launchQuestionType(context: Context, subject: Int, type: String, questionType: String, needVip: Int) {
            context.startActivity<QuestionActivity>("subject" to subject, "type" to type, "questionType" to questionType, "needVip" to needVip)
        }
    }
}
