package com.melrivel.motuoche.loginAndVip.model

/**
 * The VIP goods of api/queryVipPriceByKey.
 */
class VipConfigModel {
    var code = 0
    var msg: String = ""
    /**
     * The items are shown in this order, and the first is checked by default.
     */
    var obj: List<VipGoodsModel> = emptyList()
}
