/*
 * Shows News entries with their title, the count from num(), the time and a cover resource. The
 * list is loaded from News.load() when the adapter is constructed.
 */
package com.melrivel.motuoche.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrivel.motuoche.R
import com.melrivel.motuoche.entity.News

class NewsAdapter : BaseQuickAdapter<News, BaseViewHolder>(R.layout.item_news, News.load()) {
    override fun convert(holder: BaseViewHolder, item: News) {
        holder.setText(R.id.tv1, item.title)
        holder.setText(R.id.tv2, item.num().toString())
        holder.setText(R.id.tv3, item.time)
        holder.setImageResource(R.id.iv, item.cover)
    }
}
