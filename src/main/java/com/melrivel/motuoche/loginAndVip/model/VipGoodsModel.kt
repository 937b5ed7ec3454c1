/*
 * One listed product; VipActivity sends its productKey as vipType when it creates an order.
 */
package com.melrivel.motuoche.loginAndVip.model

/**
 * One VIP product of api/queryVipPriceByKey.
 */
class VipGoodsModel {
    var accNum: String = ""
    var name: String = ""
    var productPrice: String = ""
    var productOriginalPrice: String? = null
    var productKey: String = ""
    var paperWork: String? = null
}
