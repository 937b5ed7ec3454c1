/*
 * Keeps the personalised-ads choice in the private adSettings preferences under the key
 * personalized, on by default; opNoticeState returns true whatever is stored.
 */
package com.melrivel.motuoche.ad

import android.content.Context
import com.melrivel.motuoche.App

/** The personalised-ads switch of 我的. */
object AdPreferences {
    private fun prefs() = App.getInstance().getSharedPreferences("adSettings", Context.MODE_PRIVATE)

    @JvmStatic
    fun opNoticeState(): Boolean = true

    @JvmStatic
    fun isPersonalizedEnabled(): Boolean = prefs().getBoolean("personalized", true)

    @JvmStatic
    fun setPersonalizedEnabled(enabled: Boolean) {
        prefs().edit().putBoolean("personalized", enabled).apply()
    }
}
