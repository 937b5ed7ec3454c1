/*
 * Renders each Imitate record as its score, its time and a pass or fail label, all coloured blue
 * or red by the score.
 */
package com.melrivel.motuoche.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrivel.motuoche.R
import com.melrivel.motuoche.entity.Imitate

class AchievementAdapter :
    BaseQuickAdapter<Imitate, BaseViewHolder>(R.layout.item_achievement, null) {
    private val primaryColor = Color.parseColor("#4793EB")
    private val errorColor = Color.parseColor("#FF4444")

    override fun convert(holder: BaseViewHolder, item: Imitate) {
        holder.setText(R.id.tv1, "${item.score}")
        holder.setText(R.id.tv2, item.time)
        // A score of 90 shows "合格" in blue on the qualified background, and 89 shows "不合格" in red.
        // Both branches set every styled view so that recycled rows never keep the previous row's
        // look.
        if (item.score >= 90) {
            holder.setBackgroundResource(R.id.score_bg, R.drawable.bg_tv_imitate_qualified)
            holder.setTextColor(R.id.tv1, primaryColor)
            holder.setTextColor(R.id.tv3, primaryColor)
            holder.setText(R.id.tv3, "合格")
        } else {
            holder.setBackgroundResource(R.id.score_bg, R.drawable.bg_tv_imitate_unqualified)
            holder.setTextColor(R.id.tv1, errorColor)
            holder.setTextColor(R.id.tv3, errorColor)
            holder.setText(R.id.tv3, "不合格")
        }
    }
}
