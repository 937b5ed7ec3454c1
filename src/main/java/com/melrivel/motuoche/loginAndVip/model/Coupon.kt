/*
 * Defines a coupon record that LitePal stores in its database, mapping each mutable field to a
 * table column.
 */
package com.melrivel.motuoche.loginAndVip.model

import org.litepal.crud.LitePalSupport

class Coupon : LitePalSupport() {
    /**
     * LitePal treats a field named id as the row's primary key.
     */
    var id: Long = 0
    var price: Float = 0f
    var retContent: String = ""
    var cDown: Int = 0
    var vipType: Int = 0
    var vipTimes: Int = 0
    var receiveTime: Long = 0L
    var pageType: String = ""
    var notifiType: Int = 0

}
