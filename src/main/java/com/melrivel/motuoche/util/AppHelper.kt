/*
 * Holds app-wide helpers: a package-name check, the fixed home menu list, and styling for a tab's
 * new-item dot.
 */
package com.melrivel.motuoche.util

import android.graphics.Color
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.flyco.tablayout.widget.MsgView
import com.melrivel.motuoche.App
import com.melrivel.motuoche.R

object AppHelper {
fun isTaiMotorbikeApp(): Boolean {
    return "tai.motorbike.driver" == App.instance.packageName
}

/**
 * @return menu -> Triple <图标, 名称, 是否新项目>
 */
fun buildMenuItems(): ArrayList<Triple<Int, String, Boolean>> {
    // Each Triple holds an icon resource, a title and a new-item flag, and all eight entries set
    // the flag to false.
    return arrayListOf(
        Triple(R.mipmap.ic_subject_sprint, "考前冲刺", false),
        Triple(R.mipmap.ic_subject_imitate, "模拟考试", false),
        Triple(R.mipmap.ic_subject_recite, "新规题库", false),
        Triple(R.mipmap.ic_subject_real, "真实考场模拟", false),
        Triple(R.mipmap.ic_subject_icon, "图标技巧", false),
        Triple(R.mipmap.ic_subject_chapter, "章节练习", false),
        Triple(R.mipmap.ic_subject_special, "专项练习", false),
        Triple(R.mipmap.ic_subject_achievement, "成绩单", false)
    )
}

fun setupTipView(tipView: MsgView) {
    val drawable =
        ContextCompat.getDrawable(tipView.context, R.drawable.ic_new_dot_in_cat_menu) ?: return
    // setCompoundDrawables uses the drawable's bounds as they are, so they are set to its minimum
    // size first.
    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
    tipView.setCompoundDrawables(null, drawable, null, null)
    tipView.setBackgroundColor(Color.TRANSPARENT) //圆点背景透明

    //圆点自适应大小
    val layoutParams = tipView.layoutParams as RelativeLayout.LayoutParams
    // The view is resized to exactly the dot's size. The cast above throws if the view's layout
    // params are not RelativeLayout.LayoutParams.
    layoutParams.width = drawable.minimumWidth
    layoutParams.height = drawable.minimumHeight
    //保留左边距，其余边距清零
    layoutParams.setMargins(layoutParams.leftMargin, 0, 0, 0)
    // Assigning layoutParams again makes the view apply the changed size and margins.
    tipView.layoutParams = layoutParams
}
}
