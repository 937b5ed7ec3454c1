/*
 * Holds a phone login result: prefetch flag, message, token and mobile number.
 */
package com.melrivel.motuoche.loginAndVip.model

/**
 * 手机号登录
 */
class MobileLoginModel {
    var isPrefetchResult = false
    var msg: String = ""
    var token: String = ""
    var mobile: String = ""
}
