package com.melrivel.motuoche.loginAndVip.wechatpay

/**
 * WeChat's answer to sns/oauth2/access_token.
 */
class WechatLoginModel {
    var openid: String = ""
    /**
     * Empty by default, so fields missing from the answer read as blank.
     */
    var access_token: String = ""
}
