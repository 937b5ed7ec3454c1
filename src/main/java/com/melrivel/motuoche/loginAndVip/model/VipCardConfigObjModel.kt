/*
 * Holds an optional VIP card image URL, which starts out null.
 */
package com.melrivel.motuoche.loginAndVip.model

class VipCardConfigObjModel {
    var imageUrl: String? = null
}
