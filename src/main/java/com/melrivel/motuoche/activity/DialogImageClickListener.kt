/*
 * Turns a tap on the VIP card image into closing the dialog and opening VipActivity, debounced per
 * view.
 */
package com.melrivel.motuoche.activity

import android.app.Dialog
import android.view.View
import android.widget.Checkable
import com.melrivel.motuoche.loginAndVip.ui.VipActivity
import com.melrivel.motuoche.util.SingleClickUtils

class DialogImageClickListener(
    private val view: View,
    private val clickInterval: Long,
    private val dialog: Dialog,
    private val activity: MainActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // 检查防抖动逻辑
        if (currentTime - SingleClickUtils.getLastClickTime(view) > clickInterval || view is Checkable) {
            SingleClickUtils.setLastClickTime(view, currentTime)
            // 【核心逻辑】点击图片跳转 VipActivity
            dialog.dismiss()
            VipActivity.start(activity.activityContext) // 跳转
        }
    }
}
