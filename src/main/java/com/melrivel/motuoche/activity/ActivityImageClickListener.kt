/*
 * Handles a tap on the activity banner image. It expands the banner when the banner is collapsed,
 * and opens VipActivity when it is already expanded.
 */
package com.melrivel.motuoche.activity

import android.view.View
import android.widget.Checkable
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.melrivel.motuoche.R
import com.melrivel.motuoche.loginAndVip.ui.VipActivity
import com.melrivel.motuoche.util.SingleClickUtils

class ActivityImageClickListener(
    private val view: View,
    private val clickInterval: Long,
    private val activity: MainActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // Debounce example with a 200 ms interval: a tap 150 ms after the last accepted one is
        // dropped, and one at 250 ms passes. Only accepted taps reset the stored time, and a
        // Checkable view always passes.
        if (currentTime - SingleClickUtils.getLastClickTime(view) > clickInterval || view is Checkable) {
            SingleClickUtils.setLastClickTime(view, currentTime)
            // 点击广告：收起时展开，展开时跳转VIP页面
            if (activity.findViewById<QMUIAlphaImageButton>(R.id.activityClose).visibility == View.INVISIBLE) {
                // 收起状态：展开
                activity.slideInActivityLayout()
            } else {
                // 展开状态：跳转 VIP 页面
                VipActivity.start(activity.activityContext)
            }
        }
    }
}
