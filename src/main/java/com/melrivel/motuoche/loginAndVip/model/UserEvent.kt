package com.melrivel.motuoche.loginAndVip.model

/**
 * 用户信息更新
 */
class UserEvent
