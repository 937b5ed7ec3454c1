package com.melrivel.motuoche.loginAndVip.wechatpay

/**
 * WeChat's answer to sns/userinfo; errcode is set only on failure.
 */
class WechatUserInfo {
    /**
     * Check this before reading nickname or openid.
     */
    var errcode: String? = null
    var nickname: String = ""
    var openid: String = ""
}
