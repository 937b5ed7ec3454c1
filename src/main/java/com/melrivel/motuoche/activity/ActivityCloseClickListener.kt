/*
 * Hides the activity banner when its close button is tapped, and drops taps that come too soon
 * after the last accepted one.
 */
package com.melrivel.motuoche.activity

import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import com.melrivel.motuoche.R
import com.melrivel.motuoche.util.SingleClickUtils

class ActivityCloseClickListener(
    private val view: View,
    private val clickInterval: Long,
    private val activity: MainActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - SingleClickUtils.getLastClickTime(view) > clickInterval || view is Checkable) {
            SingleClickUtils.setLastClickTime(view, currentTime)
            // 关闭浮层
            activity.findViewById<ConstraintLayout>(R.id.activityLayout).clearAnimation()
            activity.findViewById<ConstraintLayout>(R.id.activityLayout).visibility = View.GONE
        }
    }
}
