/*
 * Loads each coupon image URL into a row with Glide. The default coupon image is shown while the
 * image loads and also if loading fails.
 */
package com.melrivel.motuoche.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrivel.motuoche.R

class VipCouponAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_vip_coupon) {
    override fun convert(holder: BaseViewHolder, item: String) {
        Glide.with(context).load(item).placeholder(R.mipmap.coupon_default)
            .error(R.mipmap.coupon_default)
            .into(holder.getView<ImageView>(R.id.iv_image))
    }
}
