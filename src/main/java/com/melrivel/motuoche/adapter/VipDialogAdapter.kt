/*
 * Drives a multi-type grid in the VIP dialog: item type 0 is a header and type 1 is a product
 * card. The adapter tracks one selected position itself. selectPosition moves that selection and
 * redraws both affected rows, convert highlights the card at the selected position, and
 * getSelectedModel returns that row's VipGoodsModel. The same view ids are bound for both item
 * types.
 */
package com.melrivel.motuoche.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrivel.motuoche.R
import com.melrivel.motuoche.account.VipTypes
import com.melrivel.motuoche.loginAndVip.model.VipDialogModel
import com.melrivel.motuoche.loginAndVip.model.VipGoodsModel

/**
 *  会员弹窗的适配器
 *  类型 0 的条目占两列
 */
@SuppressLint("SetTextI18n")
class VipDialogAdapter(data: MutableList<VipDialogModel>) :
    BaseMultiItemQuickAdapter<VipDialogModel, BaseViewHolder>(data) {
    /**
     * Starts at 0, so before any tap the item at index 0 counts as selected.
     */
    private var selectedPosition = 0

    init {
        addItemType(0, R.layout.dialog_vip_header)
        addItemType(1, R.layout.item_vip_dialog)
        // Type 0 spans 2 columns and every other type spans 1, so with a two-column grid the
        // header fills a full row.
        setGridSpanSizeLookup { _, viewType, _ -> if (viewType == 0) 2 else 1 }
    }


    /**
     * Returns null when selectedPosition is outside 0 until the data count; otherwise it returns
     * the vipModel of that row.
     */
    fun getSelectedModel(): VipGoodsModel? {
        return if (selectedPosition >= 0 && selectedPosition < getDefItemCount()) {
            getItem(selectedPosition).vipModel
        } else null
    }

    override fun convert(holder: BaseViewHolder, item: VipDialogModel) {
        val parent = holder.getView<ConstraintLayout>(R.id.cl_card)
        parent.isSelected = selectedPosition == getItemPosition(item)

        val tvPaperWork = holder.getView<TextView>(R.id.tv_paper_work)
        tvPaperWork.run {
            if (item.vipModel.paperWork.isNullOrEmpty()) {
                visibility = View.INVISIBLE
            } else {
                visibility = View.VISIBLE
                text = item.vipModel.paperWork
            }
        }
        holder.getView<TextView>(R.id.tv_vip_name).text = item.vipModel.name
        holder.getView<TextView>(R.id.tv_price).text = item.vipModel.productPrice
        holder.getView<TextView>(R.id.tv_price_subtitle).text =
            VipTypes.getVipDurationSuffix(item.vipModel.productKey)
    }

    /**
     * Returns false without redrawing when the position is already selected or lies past the last
     * item. Otherwise it stores the position and returns true.
     */
    fun selectPosition(position: Int): Boolean {
        return if (selectedPosition == position) {
            false
        } else if (position > itemCount - 1)
            false
        else {
            val oldPosition = selectedPosition
            selectedPosition = position
            // Both the old and the new row are rebound, because convert compares each row's
            // position with selectedPosition to set the highlight.
            notifyItemChanged(oldPosition)
            notifyItemChanged(selectedPosition)
            true
        }
    }
}
