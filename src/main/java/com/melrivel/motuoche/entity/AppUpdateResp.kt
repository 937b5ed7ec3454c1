/*
 * Wraps a reply code, message and a non-null AppUpdateModel.
 */
package com.melrivel.motuoche.entity

class AppUpdateResp {
    var msg = ""
    var code = 0
    var obj = AppUpdateModel()
}
