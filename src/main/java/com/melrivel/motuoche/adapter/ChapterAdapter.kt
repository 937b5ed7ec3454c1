/*
 * Shows each Chapter as its number in Chinese numerals, its title and its question count.
 */
package com.melrivel.motuoche.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrivel.motuoche.R
import com.melrivel.motuoche.entity.Chapter

class ChapterAdapter : BaseQuickAdapter<Chapter, BaseViewHolder>(R.layout.item_chapter, null) {

    private val chineseNumerals = arrayOf("一", "二", "三", "四", "五", "六", "七", "八", "九", "十")

    override fun convert(holder: BaseViewHolder, item: Chapter) {
        // The index is 1-based, so index 3 gives "第三章". Values outside 1..10 throw
        // ArrayIndexOutOfBoundsException.
        holder.setText(R.id.tv1, "第${chineseNumerals[item.index - 1]}章")
        holder.setText(R.id.tv2, item.title)
        holder.setText(R.id.tv3, "${item.count}题")
    }
}
