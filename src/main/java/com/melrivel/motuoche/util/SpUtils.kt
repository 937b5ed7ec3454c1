/*
 * Each getter returns the stored value or the given default. Each put writes one key with apply(),
 * which returns at once and saves in the background.
 */
package com.melrivel.motuoche.util

import android.content.Context

/** One named SharedPreferences file. */
class SpUtils(context: Context, name: String) {
    private val sp = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * The elvis operator turns a null from SharedPreferences into def, so the result is never
     * null.
     */
    fun getString(key: String, def: String): String = sp.getString(key, def) ?: def
    fun putString(key: String, value: String) = sp.edit().putString(key, value).apply()
    fun getLong(key: String, def: Long): Long = sp.getLong(key, def)
    fun putLong(key: String, value: Long) = sp.edit().putLong(key, value).apply()
    fun getBoolean(key: String, def: Boolean): Boolean = sp.getBoolean(key, def)
    fun putBoolean(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()
    fun getInt(key: String, def: Int): Int = sp.getInt(key, def)
    fun putInt(key: String, value: Int) = sp.edit().putInt(key, value).apply()
}
