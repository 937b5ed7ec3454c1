/*
 * Maps the app's channel name to a numeric channel id.
 */
package com.melrivel.motuoche.loginAndVip.model

import com.melrivel.motuoche.App
import com.melrivel.motuoche.R

object ChannelIdConfig {
    private val values = hashMapOf(
        "huawei" to 8,
        "vivo" to 9,
        "xiaomi" to 11,
        "oppo" to 12,
        "tecent" to 13,
        "wandoujia" to 14,
        "three" to 15,
        "baidu" to 16,
        "meizu" to 17,
    )

    @JvmStatic
    fun getValue(): Int? {
        // Looks up the app_channel string resource in the map, so "huawei" gives 8 and any
        // unlisted name gives null rather than a default id.
        return values[App.getInstance().getString(R.string.app_channel)]
    }
}
