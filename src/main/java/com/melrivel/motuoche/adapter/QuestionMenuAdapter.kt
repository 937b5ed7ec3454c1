/*
 * Shows a grid of question numbers 1..n that marks the current question and the ones answered
 * correctly or wrongly. setItemCount supplies the labels, setAnswers supplies the state and
 * redraws every item, and convert picks each cell's styling from its position.
 */
package com.melrivel.motuoche.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qmuiteam.qmui.widget.QMUIFontFitTextView
import com.melrivel.motuoche.R

class QuestionMenuAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_question_menu, null) {

    /**
     * These are zero-based positions. setAnswers stores the caller's sets themselves, not copies.
     */
    private var correctAnswers = HashSet<Int>()
    private var wrongAnswers = HashSet<Int>()
    private var selectedIndex = 0

    private val silverColor = Color.parseColor("#C0C0C0")
    private val primaryColor = Color.parseColor("#4793EB")
    private val errorColor = Color.parseColor("#FF4444")

    override fun convert(holder: BaseViewHolder, item: String) {
        val tv = holder.getView<QMUIFontFitTextView>(R.id.tv)
        // Labels are unique ("1" to "n"), so looking up an item finds its own position; for
        // example, "3" is at 2.
        val index = getItemPosition(item)
        tv.text = item
        // Order matters here: the selected position wins even if it is also answered, and a
        // position in both sets shows as correct.
        when {
            selectedIndex == index -> {
                tv.setBackgroundResource(R.drawable.shape_selected_bg)
                tv.setTextColor(silverColor)
            }
            correctAnswers.contains(index) -> {
                tv.setBackgroundResource(R.drawable.shape_3_green)
                tv.setTextColor(primaryColor)
            }
            wrongAnswers.contains(index) -> {
                tv.setBackgroundResource(R.drawable.shape_3_red)
                tv.setTextColor(errorColor)
            }
            else -> {
                tv.setBackgroundResource(R.drawable.grey_bg_stroke)
                tv.setTextColor(silverColor)
            }
        }
    }

    fun setItemCount(count: Int) {
        val data = ArrayList<String>()
        // A count of 0 gives an empty list.
        for (i in 1..count) data.add(i.toString())
        setNewInstance(data)
    }

    fun setAnswers(selectedIndex: Int, correctData: HashSet<Int>, wrongData: HashSet<Int>) {
        this.correctAnswers = correctData
        this.wrongAnswers = wrongData
        this.selectedIndex = selectedIndex
        // Every item is redrawn, because any position's state may have changed.
        notifyItemRangeChanged(0, itemCount)
    }
}
