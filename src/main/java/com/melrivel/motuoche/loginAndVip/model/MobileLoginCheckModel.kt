/*
 * Wraps a status code and message around the checked phone data.
 */
package com.melrivel.motuoche.loginAndVip.model

/**
 * 手机号登录校验
 */
class MobileLoginCheckModel {
    var code = 0
    var msg: String = ""
    var data: MobileLoginCheckDataModel = MobileLoginCheckDataModel()
}
