/*
 * Holds the VIP switch, off by default, and a payment referer string.
 */
package com.melrivel.motuoche.entity

class SwitchSetData {
    var if_need_vip = false   // vip是否开启
    var payReferer = ""       // 支付
}
