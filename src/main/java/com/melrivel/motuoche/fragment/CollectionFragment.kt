/*
 * Shows the user's collected questions for one subject. It has two counters, one for items
 * collected today and one for all items, plus a list of chapters that hold collected items. Counts
 * and chapters come from QuestionDatabase and are reloaded on every onResume, so changes made in
 * QuestionActivity appear after returning. onFirstVisible must run first, because it creates the
 * adapter that both the refresh and the clear action write to. Clearing goes through a
 * confirmation dialog and resets the counters locally instead of reloading them.
 */
package com.melrivel.motuoche.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.melrivel.motuoche.R
import com.melrivel.motuoche.activity.QuestionActivity
import com.melrivel.motuoche.adapter.ChapterAdapter
import com.melrivel.motuoche.base.BaseFragment
import com.melrivel.motuoche.util.ClickGuard
import com.melrivel.motuoche.util.QuestionDatabase
import com.melrivel.motuoche.util.lastClickTime
import kotlinx.android.synthetic.main.fragment_collection.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@SuppressLint("SetTextI18n")
class CollectionFragment : BaseFragment() {
    /**
     * Builds an instance with the subject stored under the "subject" key, which onAttach reads
     * back.
     */
    companion object Factory {
        fun newInstance(subject: Int) = CollectionFragment().apply {
            arguments = Bundle().apply { putInt("subject", subject) }
        }
    }

    /**
     * Cached counts from the last refresh or clear. The click handlers and showClearDialog compare
     * them with zero to choose between a toast and navigation.
     */
    private var allCount: Int = 0
    private var todayCount: Int = 0
    private lateinit var adapter: ChapterAdapter
    private var subject = 1

    /**
     * Today's date as eight digits (four for the year, two each for month and day), formatted once
     * when the fragment is created. It is the query key for today's count and the argument passed
     * to launchToday.
     */
    private val today = SimpleDateFormat(
        "yyyyMMdd",
        Locale.getDefault()
    ).format(Calendar.getInstance().time)

    /**
     * Reads both counts for the current subject and date, writes them into the labels and replaces
     * the chapter list. Because adapter is lateinit, onFirstVisible must already have set it or
     * this throws.
     */
    private fun refreshCounts() {
        todayCount = QuestionDatabase.countCollectedByTime(subject, today)
        qtv_today.text = "新增${todayCount}题"
        allCount = QuestionDatabase.countCollected(subject)
        qtv_all.text = "新增${allCount}题"
        adapter.setNewInstance(QuestionDatabase.listCollectedChapters(subject))
    }

    override fun onFirstVisible() {
        val todayView: View = qtv_today
        todayView.setOnClickListener {
            // ignore clicks repeated within 200 ms
            val currentTimeMillis = System.currentTimeMillis()
            // The interval check is skipped for views that implement Checkable, so those react to
            // every click.
            if (currentTimeMillis - todayView.lastClickTime > 200L || todayView is Checkable) {
                todayView.lastClickTime = currentTimeMillis
                // With nothing collected today, a toast is shown and QuestionActivity is not
                // opened.
                if (todayCount == 0)
                    Toast.makeText(requireActivity(), "今日暂无新增收藏", Toast.LENGTH_SHORT).show()
                else
                    QuestionActivity.launchToday(mContext, subject, "collectionToday", today)
            }
        }
        val allView: View = qtv_all
        allView.setOnClickListener {
            // ignore clicks repeated within 200 ms
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - allView.lastClickTime > 200L || allView is Checkable) {
                allView.lastClickTime = currentTimeMillis
                // Same rule as the today label, but using the overall count.
                if (allCount == 0)
                    Toast.makeText(requireActivity(), "暂无收藏", Toast.LENGTH_SHORT).show()
                else
                    QuestionActivity.launch(mContext, subject, "collectionAll", 2)
            }
        }
        adapter = ChapterAdapter()
        adapter.setOnItemClickListener { quickAdapter, view, position -> onChapterClick(quickAdapter, view, position) }
        recycler_chapter.layoutManager = LinearLayoutManager(mContext)
        recycler_chapter.adapter = adapter
        // A fixed illustration is added as the list header, above the chapter rows.
        val imageView = ImageView(mContext)
        // The header image spans the width and is 340 dp high.
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            QMUIDisplayHelper.dp2px(mContext, 340)
        )
        imageView.setImageResource(R.mipmap.ic_wrong_empty)
        // CENTER_INSIDE scales the image down only when it exceeds the 340 dp box, keeping its
        // aspect ratio; a smaller image is just centred.
        imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        adapter.addHeaderView(imageView)
    }

    private fun onChapterClick(
        quickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Drops the click when ClickGuard reports a fast repeat; otherwise opens the chapter at
        // the tapped position by its index field.
        if (ClickGuard.isFastClick())
            return
        val item = adapter.getItem(position)
        QuestionActivity.launchChapter(
            mContext,
            subject,
            "collectionChapter",
            item.index,
            2
        )
    }

    override fun getLayoutId(): Int = R.layout.fragment_collection

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a null arguments bundle keeps the default of 1; a bundle without the key yields 0
        // from getInt.
        subject = arguments?.getInt("subject") ?: subject
    }

    override fun onResume() {
        super.onResume()
        refreshCounts()
    }

    /**
     * Cancel action: closes the dialog and changes nothing.
     */
    private fun dismissDialog(dialog: QMUIDialog, index: Int) {
        dialog.dismiss()
    }

    /**
     * Confirm action. After the fast-click guard, it deletes the subject's collection and resets
     * the list, labels and cached counts without querying the database again. Zeroing allCount
     * makes a later showClearDialog or all-label click show the toast.
     */
    private fun clearAllFavorites(dialog: QMUIDialog, index: Int) {
        if (ClickGuard.isFastClick())
            return
        dialog.dismiss()
        QuestionDatabase.clearCollection(subject)
        adapter.setNewInstance(arrayListOf())
        qtv_today.text = "新增0题"
        qtv_all.text = "新增0题"
        todayCount = 0
        allCount = 0
    }

    /**
     * Entry point for the clear action. With nothing collected it shows a toast instead of the
     * dialog.
     */
    fun showClearDialog() {
        if (allCount == 0) {
            Toast.makeText(requireActivity(), "暂无收藏", Toast.LENGTH_SHORT).show()
            return
        }
        val builder = QMUIDialog.MessageDialogBuilder(mContext)
        builder.setMessage("确定清空所有收藏？")
        builder.addAction("取消") { dialog, index ->
            dismissDialog(dialog, index)
        }.addAction("确定") { dialog, index ->
            clearAllFavorites(dialog, index)
        }.show()
    }
}
