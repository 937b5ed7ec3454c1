/*
 * Supplies a feedback carousel that seems endless by reporting a huge item count and cycling
 * through four fixed review texts.
 */
package com.melrivel.motuoche.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melrivel.motuoche.R

class VipBackActivityAdapter : RecyclerView.Adapter<VipBackActivityAdapter.Holder>() {
    private val tips: ArrayList<String> = arrayListOf(
        "考试一百分，科一和科四一次就过啦!",
        "刷题很方便，错题还能自动收藏，考试神器!",
        "题目很详细，新规题都有!",
        "挂科后下载再刷题就考过了，后悔没早点下载。。。"
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The modulo wraps any position onto the list; for example, position 5 gives 5 % 4 = 1,
        // the second tip.
        holder.textView.text = tips[position % tips.size]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_vip_feedback, parent, false)
        return Holder(view)
    }

    /**
     * Int.MAX_VALUE items lets the list scroll on almost without end while only four texts exist.
     */
    override fun getItemCount(): Int = Int.MAX_VALUE

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.tv_item)
    }
}
