/*
 * Holds a VIP flag, a deadline string and an account type, defaulting to zero or empty.
 */
package com.melrivel.motuoche.loginAndVip.model

/**
 * 获取VIP信息
 */
class VipInfoModel {
    var isVip: Int = 0
    var vipDeadline: String = ""
    var accType: Int = 0
}
