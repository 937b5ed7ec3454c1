package com.melrivel.motuoche.loginAndVip.model

/**
 * The backend's answer to sign-in and VIP requests: 200 ok, 1 user exists, -1 VIP revoked.
 */
class ApiModel {
    /**
     * Defaults to 0, so an answer without a code counts as none of 200, 1 or -1.
     */
    var code = 0
    var msg: String = ""
    var obj: User = User()
}
