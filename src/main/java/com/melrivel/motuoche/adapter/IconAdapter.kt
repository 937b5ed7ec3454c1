/*
 * Lists icons with a seen or unseen label and an image that Glide loads from a signed OSS URL
 * built from imgId. If the load fails, a placeholder image is shown instead.
 */
package com.melrivel.motuoche.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrivel.motuoche.R
import com.melrivel.motuoche.entity.Icon
import com.melrivel.motuoche.util.oss.OssClient

class IconAdapter : BaseQuickAdapter<Icon, BaseViewHolder>(R.layout.item_icon, null) {
    private val grayColor = Color.parseColor("#686868")
    private val primaryColor = Color.parseColor("#4793EB")
    private val errorColor = Color.parseColor("#FF3C3C")
    override fun convert(holder: BaseViewHolder, item: Icon) {
        val tvLook = holder.getView<TextView>(R.id.tv1)
        val tvTitle = holder.getView<TextView>(R.id.tv2)
        tvTitle.text = item.title
        // Only look == 0 counts as unseen: the label reads "未看" in red, the title is gray and v_bg
        // is shown. Any other value is treated as seen.
        if (item.look == 0) {
            tvLook.text = "未看"
            tvLook.setTextColor(errorColor)
            tvTitle.setTextColor(grayColor)
            holder.setGone(R.id.v_bg, false)
        } else {
            tvLook.text = "已看"
            tvLook.setTextColor(primaryColor)
            tvTitle.setTextColor(Color.BLACK)
            holder.setGone(R.id.v_bg, true)
        }
        // The URL is signed again on every bind. For example, imgId 12 gives the path
        // "video/motorcycle/img/icon/12.png".
        Glide.with(context)
            .load(OssClient.getInstance().getSignedUrl("video/motorcycle/img/icon/${item.imgId}.png"))
            .error(R.mipmap.ic_item_avatar)
            .into(holder.getView<ImageView>(R.id.iv))
    }
}
