/*
 * Dismisses the VIP card dialog from its close button, using the same per-view debounce as the
 * other listeners.
 */
package com.melrivel.motuoche.activity

import android.app.Dialog
import android.view.View
import android.widget.Checkable
import com.melrivel.motuoche.util.SingleClickUtils

class DialogCloseClickListener(
    private val view: View,
    private val clickInterval: Long,
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // 检查防抖动逻辑，同时也兼容 Checkable 接口
        if (currentTime - SingleClickUtils.getLastClickTime(view) > clickInterval || view is Checkable) {
            // The time is stored only for accepted taps, so a burst of taps is measured from its
            // first accepted tap.
            SingleClickUtils.setLastClickTime(view, currentTime)
            // dialog 关闭
            dialog.dismiss()
        }
    }
}
