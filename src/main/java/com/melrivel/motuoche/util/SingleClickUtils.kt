/*
 * Debounces view clicks by keeping each view's last accepted click time in a view tag. The other
 * helpers all lead into setSingleClickListener.
 */
package com.melrivel.motuoche.util

import android.view.View
import android.widget.Checkable

/**
 * Reads 0 when the tag is unset or not a Long, so a view's first click always passes.
 */
var <T : View> T.lastClickTime: Long
    set(value) = setTag(1766613352, value)
    get() = getTag(1766613352) as? Long ?: 0

fun <T : View> T.setSingleClickListener(onClickListener: android.view.View.OnClickListener, interval: Long = 200) {
    setOnClickListener {
        var currentTimeMillis = System.currentTimeMillis()
        var lastTime = lastClickTime
        // With interval 200 and a last click at 1000 ms, a click at 1150 is dropped and one at
        // 1250 runs. Dropped clicks do not move the stored time, and Checkable views skip the
        // check.
        if (currentTimeMillis - lastTime > interval || this is Checkable) { //CheckBox RB 不受防快速点击
            lastClickTime = currentTimeMillis
            onClickListener.onClick(this)
        }
    }
}

/** The same debounce for callers that name it as a class. */
object SingleClickUtils {
    @JvmStatic
    fun getLastClickTime(view: View): Long = view.lastClickTime

    @JvmStatic
    fun setLastClickTime(view: View, time: Long) {
        view.lastClickTime = time
    }
}

fun <T : View> T.singleClick(interval: Long = 200, block: () -> Unit) =
    setSingleClickListener({ block() }, interval)

fun <T : View> T.click(interval: Long = 200, block: () -> Unit) = singleClick(interval, block)

fun <T : View> T.setOnShakeClickListener(interval: Long = 200, block: () -> Unit) = singleClick(interval, block)

fun <T : View> T.setClickListener(interval: Long = 200, block: () -> Unit) = singleClick(interval, block)

fun isFastClick(): Boolean = ClickGuard.isFastClick()
