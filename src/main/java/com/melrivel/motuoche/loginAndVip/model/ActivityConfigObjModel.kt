/*
 * Holds one activity's banner, images, name and timing values; only winUrl and imageUrl may be
 * null.
 */
package com.melrivel.motuoche.loginAndVip.model

class ActivityConfigObjModel {
    var newUserTime: Long = 0
    var saleBanner = ""
    var winUrl: String? = null
    var imageUrl: String? = null
    var backgroundUrl = ""
    var activeName = "限时特惠"
    var activityDeadline: Long = 0
    var activeType = 0
    var saleCycle = 0
}
