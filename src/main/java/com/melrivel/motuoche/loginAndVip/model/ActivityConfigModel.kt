/*
 * Holds an activity config response: status code, message, the activity object and its coupon
 * list.
 */
package com.melrivel.motuoche.loginAndVip.model

import java.util.ArrayList

class ActivityConfigModel {
    var code: Int = 0
    var msg: String = ""
    var obj: ActivityConfigObjModel = ActivityConfigObjModel()
    var couponList: ArrayList<ActivityCouponModel> = ArrayList()
}
