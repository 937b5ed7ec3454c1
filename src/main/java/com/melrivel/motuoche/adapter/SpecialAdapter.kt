/*
 * Lists question categories by name, one row each. Each row shows its order number, starting from
 * 1, and the name. It also shows how many questions of that type exist for the adapter's subject
 * and vip flag.
 */
package com.melrivel.motuoche.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrivel.motuoche.R
import com.melrivel.motuoche.util.QuestionDatabase

class SpecialAdapter(private val subject: Int, private val needVip: Int, data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_special, data) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_chapter_order, (getItemPosition(item) + 1).toString())
        holder.setText(R.id.tv_special_name, item)
        // The count comes from QuestionDatabase again on every bind, so scrolling a row back into
        // view repeats the query.
        holder.setText(
            R.id.tv_question_count,
            QuestionDatabase.countQuestionsByType(subject, item, needVip).toString()
        )
    }
}
