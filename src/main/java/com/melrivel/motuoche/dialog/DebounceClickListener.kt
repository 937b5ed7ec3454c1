/*
 * Drops repeat clicks: the callback runs only if more than interval ms have passed since the time
 * SingleClickUtils last stored for clickedView.
 */
package com.melrivel.motuoche.dialog

import android.view.View
import android.widget.Checkable
import com.melrivel.motuoche.util.SingleClickUtils

class DebounceClickListener constructor(
    private val clickedView: View,
    private val interval: Long,
    private val event: (Int) -> Unit
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        // The stored time is read for clickedView, not for v. With interval 200, a click 150 ms
        // after the last one is dropped.
        val lastClickTime = SingleClickUtils.getLastClickTime(clickedView)
        // Checkable views are never debounced
        if (currentTimeMillis - lastClickTime > interval || clickedView is Checkable) {
            SingleClickUtils.setLastClickTime(clickedView, currentTimeMillis)
            // The callback always receives 1.
            event.invoke(1)
        }
    }
}
