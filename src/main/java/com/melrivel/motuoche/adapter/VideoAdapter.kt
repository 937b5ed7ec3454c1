/*
 * Binds OSS files to video rows. Each row shows the file name as text and the cover image loaded
 * through Glide, with a default image if loading fails.
 */
package com.melrivel.motuoche.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrivel.motuoche.R
import com.melrivel.motuoche.util.oss.OssFile

class VideoAdapter : BaseQuickAdapter<OssFile, BaseViewHolder>(R.layout.item_video) {
    override fun convert(holder: BaseViewHolder, item: OssFile) {
        holder.setText(R.id.tv_item, item.fileName)
        Glide.with(context).load(item.cover).error(R.mipmap.icon_default_image)
            .into(holder.getView<ImageView>(R.id.iv_image))
        // Only the row at position 0 has iv_icon set to gone; every later row keeps it visible.
        holder.setGone(R.id.iv_icon, getItemPosition(item) == 0)
    }
}
