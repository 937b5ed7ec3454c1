/*
 * Shows a subject's wrong-answer statistics: a count of today's wrong questions, a count of all of
 * them and a per-chapter list, each of which opens QuestionActivity in a wrong-question mode. The
 * subject arrives in the arguments bundle built by newInstance and is read in onAttach.
 * onFirstVisible wires the click handlers and creates the adapter, while onResume queries
 * QuestionDatabase to refresh both counts and the list, so the adapter must already exist when
 * onResume runs. showClearDialog empties the subject's wrong questions and resets the cached
 * counts and views to zero.
 */
package com.melrivel.motuoche.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.melrivel.motuoche.R
import com.melrivel.motuoche.activity.QuestionActivity
import com.melrivel.motuoche.adapter.ChapterAdapter
import com.melrivel.motuoche.base.BaseFragment
import com.melrivel.motuoche.util.ClickGuard
import com.melrivel.motuoche.util.QuestionDatabase
import com.melrivel.motuoche.util.SpUtils
import com.melrivel.motuoche.util.click
import kotlinx.android.synthetic.main.fragment_wrong.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@SuppressLint("SetTextI18n")
class WrongFragment : BaseFragment() {

    /**
     * Stays 1 when the fragment has no arguments; otherwise replaced in onAttach.
     */
    private var subject = 1

    private lateinit var spUtils: SpUtils

    private lateinit var adapter: ChapterAdapter

    /**
     * Formatted once when the fragment is built, as an eight-digit year-month-day string, and used
     * as the key for both countWrongByTime and launchToday.
     */
    private val today = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Calendar.getInstance().time)

    /**
     * Counts cached from the last onResume; the click handlers and showClearDialog test them for
     * zero instead of querying the database again.
     */
    private var todayCount = 0
    private var allCount = 0

    companion object Factory {
        fun newInstance(subject: Int) =
            WrongFragment().apply {
                arguments = Bundle().apply {
                    putInt("subject", subject)
                }
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // When the bundle exists but has no "subject" key, getInt gives 0.
        arguments?.let {
            subject = it.getInt("subject")
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_wrong

    override fun onResume() {
        super.onResume()
        QuestionDatabase.let {
            todayCount = it.countWrongByTime(subject, today)
            // Both labels are rebuilt on every resume, so counts changed in QuestionActivity show
            // up on return.
            qtv_today.text = "新增" + todayCount + "题"
            allCount = it.countWrong(subject)
            qtv_all.text = "新增" + allCount + "题"
            adapter.setNewInstance(it.listWrongChapters(subject))
        }
    }

    override fun onFirstVisible() {

        qtv_today.click(200L) {
            if (todayCount == 0) {
                Toast.makeText(requireActivity(), "今日暂无新增错题", Toast.LENGTH_SHORT).show()
            } else {
                QuestionActivity.launchToday(mContext, subject, "wrongToday", today)
            }
        }

        qtv_all.click(200L) {
            if (allCount == 0) {
                Toast.makeText(requireActivity(), "暂无错题", Toast.LENGTH_SHORT).show()
            } else {
                QuestionActivity.launch(mContext, subject, "wrongAll", 2)
            }
        }

        spUtils = SpUtils(mContext, "QuestionConfig")
        // Restores the toggle from the "QuestionConfig" preferences, false if it was never saved;
        // each tap flips it and writes it straight back.
        qib_remove.isSelected = spUtils.getBoolean("correctRemove", false)
        qib_remove.click(200L) {
            qib_remove.isSelected = !qib_remove.isSelected
            spUtils.putBoolean("correctRemove", qib_remove.isSelected)
        }

        adapter = ChapterAdapter()
        adapter.setOnItemClickListener { _, _, position ->
            if (!ClickGuard.isFastClick()) {
                val chapter = adapter.getItem(position)
                QuestionActivity.launchChapter(mContext, subject, "wrongChapter", chapter.index, 2)
            }
        }
        recycler_chapter.layoutManager = LinearLayoutManager(mContext)
        recycler_chapter.adapter = adapter
        // Image header 340 dp tall, shown above the chapter rows.
        val header = ImageView(mContext)
        header.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, QMUIDisplayHelper.dp2px(mContext, 340))
        header.setImageResource(R.mipmap.header_wrong)
        header.scaleType = ImageView.ScaleType.CENTER_INSIDE
        adapter.addHeaderView(header)
    }

    fun showClearDialog() {
        if (allCount == 0) {
            Toast.makeText(requireActivity(), "暂无错题", Toast.LENGTH_SHORT).show()
            return
        }
        val builder = QMUIDialog.MessageDialogBuilder(mContext)
        builder.setMessage("确定清空所有错题？")
        builder.addAction("取消") { dialog: QMUIDialog, _: Int -> onCancelClick(dialog) }
        builder.addAction("确定") { dialog: QMUIDialog, _: Int -> onConfirmClearClick(dialog) }
        builder.show()
    }

    private fun onCancelClick(dialog: QMUIDialog) {
        dialog.dismiss()
    }

    private fun onConfirmClearClick(dialog: QMUIDialog) {
        // Guards against a double tap on the confirm button, so the clear and the view reset run
        // once.
        if (ClickGuard.isFastClick())
            return
        dialog.dismiss()
        QuestionDatabase.clearWrong(subject)
        // The list and labels are reset locally rather than queried again, since this subject's
        // wrong questions were just removed.
        adapter.setNewInstance(ArrayList())
        qtv_today.text = "新增0题"
        qtv_all.text = "新增0题"
        todayCount = 0
        allCount = 0
    }

}
