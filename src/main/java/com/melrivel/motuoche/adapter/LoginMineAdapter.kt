/*
 * Binds each row from its icon resource id: the same id sets the image and picks the label.
 */
package com.melrivel.motuoche.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrivel.motuoche.R

/**
 * The rows of 我的: each item is the row's icon, which also names the row.
 */
class LoginMineAdapter(data: ArrayList<Int>) : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_mine, data) {
    override fun convert(holder: BaseViewHolder, item: Int) {
        holder.setImageResource(R.id.iv_icon, item)
        holder.setText(
            R.id.tv_item, when (item) {
                R.mipmap.login_mine_personal -> "个人中心"
                R.mipmap.icon_set_online_server -> "清除练习记录"
                R.mipmap.icon_set_about_us -> "关于我们"
                R.mipmap.icon_set_privacy_policy -> "隐私政策"
                R.mipmap.icon_set_user_agreement -> "用户协议"
                // Only the icon_set_notice_open icon reads as on. Any icon not matched above,
                // including the one used for the off state, gets the off label, so the row's icon
                // decides what the switch shows.
                R.mipmap.icon_set_notice_open -> "个性化推荐：已开启"
                else -> "个性化推荐：已关闭"
            }
        )
    }
}
