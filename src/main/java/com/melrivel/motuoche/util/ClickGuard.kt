package com.melrivel.motuoche.util

/** Guards a click handler against a second tap within half a second. */
object ClickGuard {
    private const val MIN_INTERVAL = 500L
    private var lastClickTime = 0L

    @JvmStatic
    fun isFastClick(): Boolean {
        val now = System.currentTimeMillis()
        val fast = now - lastClickTime < MIN_INTERVAL
        // Only accepted clicks move the window, so steady tapping still passes once every 500 ms.
        if (!fast) lastClickTime = now
        return fast
    }

    @JvmStatic
    fun isRapidClick(): Boolean = isFastClick()
}
