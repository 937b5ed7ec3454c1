package com.melrivel.motuoche.loginAndVip.model

/**
 * 用户信息刷新
 */
class UserRefreshEvent
