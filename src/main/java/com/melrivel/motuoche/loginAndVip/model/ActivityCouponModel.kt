/*
 * Holds one coupon entry's fields, most of which CouponLocalModel repeats for local storage.
 */
package com.melrivel.motuoche.loginAndVip.model

class ActivityCouponModel {
    var notifiType: Int = 0
    var cDown: Int = 0
    var vipType: Int = 0
    var vipTimes: Int = 0
    var price: Float = 0.toFloat()
    var id: Long = 0
    var retUrl: String = ""
    var retContent: String = ""
}
