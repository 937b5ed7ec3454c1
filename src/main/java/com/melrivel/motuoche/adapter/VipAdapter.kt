/*
 * Binds VIP product cards and marks as selected the card whose position equals the base class's
 * checkPosition. It fills in the name, price, duration suffix and a struck-through original price
 * for each card. When built with adjustMargins it uses a separate layout and moves the elevation
 * view and the paper-work label depending on selection, so selected cards look raised.
 */
package com.melrivel.motuoche.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.melrivel.motuoche.R
import com.melrivel.motuoche.account.VipTypes
import com.melrivel.motuoche.loginAndVip.model.VipGoodsModel

@SuppressLint("SetTextI18n")
class VipAdapter(
    private val adjustMargins: Boolean = false
) :
    BaseCheckPositionAdapter<VipGoodsModel, BaseViewHolder>(if (adjustMargins) R.layout.item_vip_adjust_margins else R.layout.item_vip) {
    override fun convert(holder: BaseViewHolder, item: VipGoodsModel) {
        // 根据当前列表的Position来设置Card的选中状态。
        val parent = holder.getView<ConstraintLayout>(R.id.cl_card)
        // Selection is recomputed on every bind, so the card at the new checkPosition and the card
        // at the old one must both be rebound for the highlight to move.
        parent.isSelected = checkPosition == getItemPosition(item)

        val tvPaperWork = holder.getView<TextView>(R.id.tv_paper_work)
        tvPaperWork.run {
            // INVISIBLE rather than GONE keeps the label's space, so cards with and without
            // paper-work text keep the same height.
            if (item.paperWork.isNullOrEmpty()) {
                visibility = View.INVISIBLE
            } else {
                visibility = View.VISIBLE
                text = item.paperWork
            }
        }
        holder.getView<TextView>(R.id.tv_vip_name).text = item.name
        holder.getView<TextView>(R.id.tv_price).text = item.productPrice
        holder.getView<TextView>(R.id.tv_price_subtitle).text =
            VipTypes.getVipDurationSuffix(item.productKey)
        holder.getView<TextView>(R.id.tv_original_price).run {
            paint.isStrikeThruText = true
            // The strike-through paint flag is set every time, but an empty or null original price
            // leaves empty text, so no line shows.
            text = if (item.productOriginalPrice.isNullOrEmpty()
            ) "" else "原价:¥" + item.productOriginalPrice
        }
        // Margins are only changed for the adjust-margins layout. The default layout keeps
        // whatever item_vip defines.
        if (adjustMargins) {
            val viewElevation = holder.getView<View>(R.id.v_elevation)
            val elevationLayoutParams = viewElevation.layoutParams as ViewGroup.MarginLayoutParams
            val tvPaperWorkLayoutParams = tvPaperWork.layoutParams as ViewGroup.MarginLayoutParams
            val marginSelected = QMUIDisplayHelper.dp2px(context, 14)
            val padding = QMUIDisplayHelper.dp2px(context, 4)
            // A selected card gets a 9dp top margin on the elevation view and no label margin. An
            // unselected card gets a 14dp top margin and a 5dp bottom margin on the elevation
            // view, and a 9dp top margin on the label. The label is also 10sp with 6/4/14/4dp
            // padding when selected, and 9sp with 4dp padding on all sides otherwise.
            if (parent.isSelected) {
                elevationLayoutParams.setMargins(0, QMUIDisplayHelper.dp2px(context, 9), 0, 0)
                tvPaperWorkLayoutParams.setMargins(0, 0, 0, 0)
                tvPaperWork.textSize = 10f
                tvPaperWork.setPadding(QMUIDisplayHelper.dp2px(context, 6), padding, marginSelected, padding)
            } else {
                elevationLayoutParams.setMargins(0, marginSelected, 0, QMUIDisplayHelper.dp2px(context, 5))
                tvPaperWorkLayoutParams.setMargins(0, QMUIDisplayHelper.dp2px(context, 9), 0, 0)
                tvPaperWork.textSize = 9f
                tvPaperWork.setPadding(padding, padding, padding, padding)
            }
            // Assigning layoutParams back makes the view lay itself out again with the changed
            // margins.
            viewElevation.layoutParams = elevationLayoutParams
        }
    }
}
