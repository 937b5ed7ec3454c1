/*
 * Plain holder for app update fields; isRenew starts at 1.
 */
package com.melrivel.motuoche.entity

class AppUpdateModel {
    var isRenew = 1
    var appName = ""
    var versionName = ""
    var apkUrl = ""
    var renewContent = ""
}
