package com.melrivel.motuoche.loginAndVip.model

/**
 * The order of api/vip/createOrder: its number and the pay page that AliPayActivity or
 * WechatPayActivity shows.
 */
class VipOrderModel {
    var code = 0
    var msg: String = ""
    var orderNo: String = ""
    /**
     * Loaded by the pay screen; orderNo is kept on the user for the later check.
     */
    var orderUrl: String = ""
}
