/*
 * Shows a 6-by-11 answer table as a flat list. The first row and first column hold labels, and
 * every other cell holds "1" for correct, "0" for wrong or "" for unanswered. fillTable builds the
 * cells, the count methods tally them, and convert draws a tick, a cross or a blank on a light
 * background, with labels on a darker background.
 */
package com.melrivel.motuoche.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrivel.motuoche.App
import com.melrivel.motuoche.R

class RealAnswerAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_real_answer_md, null) {

    /**
     * This is a row-major list of cells, and setNewInstance hands this same list to the adapter as
     * its data.
     */
    private val answers = ArrayList<String>()
    private val primaryColor = Color.parseColor("#0FA2F7")
    private val lightColor = Color.parseColor("#DDEBF7")

    override fun convert(holder: BaseViewHolder, item: String) {
        val cellBackground = holder.getView<View>(R.id.v_bg)
        val tvResult = holder.getView<TextView>(R.id.tv)
        val ivResult = holder.getView<ImageView>(R.id.iv)
        tvResult.typeface = App.getInstance().regularTypeface
        // Empty answer cells keep the light background, while label text cells fall through to
        // else and get the darker highlight.
        when (item) {
            "1" -> {
                tvResult.text = ""
                ivResult.visibility = View.VISIBLE
                cellBackground.setBackgroundColor(lightColor)
                ivResult.setImageResource(R.mipmap.ic_my_ok)
            }
            "0" -> {
                tvResult.text = ""
                ivResult.visibility = View.VISIBLE
                cellBackground.setBackgroundColor(lightColor)
                ivResult.setImageResource(R.mipmap.ic_my_error)
            }
            "" -> {
                tvResult.text = item
                ivResult.visibility = View.GONE
                cellBackground.setBackgroundColor(lightColor)
            }
            else -> {
                tvResult.text = item
                ivResult.visibility = View.GONE
                cellBackground.setBackgroundColor(primaryColor)
            }
        }
    }

    /**
     * The labels never equal "0", "1" or "", so each count covers only answer cells.
     */
    fun countWrong(): Int {
        return answers.count { it == "0" }
    }

    fun countEmpty(): Int {
        return answers.count { it.isEmpty() }
    }

    fun countCorrect(): Int {
        return answers.count { it == "1" }
    }


    /**
     * Builds 66 cells row by row. Row 0 is "题目" followed by "1列" to "10列", and each later row is
     * "N行" followed by 10 empty cells, so countEmpty returns 50 right after this call.
     */
    fun fillTable() {
        for (i in 0..5) {
            for (j in 0..10) {
                if (i == 0) {
                    if (j == 0) answers.add("题目") else answers.add("${j}列")
                } else {
                    if (j == 0) answers.add("${i}行") else answers.add("")
                }
            }
        }
        setNewInstance(answers)
    }

}
