/*
 * Wraps a status code and message around the VIP card config object.
 */
package com.melrivel.motuoche.loginAndVip.model

class VipCardConfigModel {
    var code: Int = 0
    var msg: String = ""
    var obj: VipCardConfigObjModel = VipCardConfigObjModel()
}
