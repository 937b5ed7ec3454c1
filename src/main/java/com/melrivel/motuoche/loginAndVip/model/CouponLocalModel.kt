/*
 * Stores a coupon as a LitePal database row, adding receive time, source page and couponId to the
 * copied coupon fields.
 */
package com.melrivel.motuoche.loginAndVip.model

import org.litepal.crud.LitePalSupport

class CouponLocalModel : LitePalSupport() {
    var id: Long = 0
    var notifiType: Int = 0// 通知类型
    var retContent: String = "" // 弹窗内容
    var cDown: Int = 0 // 倒计时
    var vipType: Int = 0// 会员类型
    var vipTimes: Int = 0// 会员数量
    var price: Float = 0F // 价格
    var receiveTime: Long = 0 // 领取时间戳
    var pageType: String = "" // 表面是哪个页面弹出来的券
    var couponId: Long = 0
}
