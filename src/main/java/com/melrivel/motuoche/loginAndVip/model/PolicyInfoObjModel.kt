/*
 * Holds a policy page URL and id, but toString shows only pageUrl.
 */
package com.melrivel.motuoche.loginAndVip.model

class PolicyInfoObjModel {
    var pageUrl: String = ""
    var id: Int = 0

    override fun toString(): String {
        return "PolicyInfoObjModel(pageUrl='$pageUrl')"
    }
}
