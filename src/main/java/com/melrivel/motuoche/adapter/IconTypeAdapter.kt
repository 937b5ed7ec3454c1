/*
 * Shows icon categories with an image, a title, an optional subtitle and a count text, using the
 * list passed to the constructor.
 */
package com.melrivel.motuoche.adapter

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrivel.motuoche.R
import com.melrivel.motuoche.entity.IconType

class IconTypeAdapter(data: MutableList<IconType>) :
    BaseQuickAdapter<IconType, BaseViewHolder>(R.layout.item_icon_type, data) {
    override fun convert(holder: BaseViewHolder, item: IconType) {
        holder.setImageResource(R.id.iv, item.icon)
        holder.setText(R.id.tv3, item.countInfo())
        val tvTitle = holder.getView<TextView>(R.id.tv1)
        val tvSubTitle = holder.getView<TextView>(R.id.tv2)
        tvTitle.text = item.title
        tvSubTitle.text = item.tip
        val params = tvTitle.layoutParams as ConstraintLayout.LayoutParams
        // When the tip is empty, the subtitle is hidden and the title's bottom is constrained to
        // the image's bottom. When there is a tip, that constraint is UNSET so the title and
        // subtitle stack.
        if (item.tip.isEmpty()) {
            tvSubTitle.visibility = View.GONE
            params.bottomToBottom = R.id.iv
        } else {
            tvSubTitle.visibility = View.VISIBLE
            params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
        }
        // Assigning layoutParams again applies the changed constraint, which is needed because
        // recycled rows switch between the two cases.
        tvTitle.layoutParams = params
    }
}
