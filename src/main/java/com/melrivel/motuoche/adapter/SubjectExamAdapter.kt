/*
 * Shows a fixed menu whose rows come from AppHelper.buildMenuItems when the adapter is
 * constructed. Each Triple gives an icon resource, a label and whether the "new" badge is shown.
 */
package com.melrivel.motuoche.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrivel.motuoche.R
import com.melrivel.motuoche.util.AppHelper

class SubjectExamAdapter :
    BaseQuickAdapter<Triple<Int, String, Boolean>, BaseViewHolder>(
        R.layout.adapter_normal,
        AppHelper.buildMenuItems()
    ) {
    override fun convert(holder: BaseViewHolder, item: Triple<Int, String, Boolean>) {
        holder.setImageResource(R.id.iv_icon, item.first)
        holder.setText(R.id.tv_item, item.second)
        // When third is false the badge becomes invisible but keeps its space, so labels line up
        // across rows.
        holder.setVisible(R.id.iv_new, item.third)
    }
}
