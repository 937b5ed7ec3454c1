/*
 * Builds a dialog with one positive button that back press and outside touches cannot dismiss. The
 * button gets the given background, and its clicks reach event through a 200 ms debounce.
 */
package com.melrivel.motuoche.dialog

import android.app.Dialog
import android.content.Context
import androidx.annotation.DrawableRes
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.melrivel.motuoche.R

class SingleButtonDialog(context: Context, @DrawableRes background: Int, event: (index: Int) -> Unit) :
    Dialog(context, R.style.CustomDialogStyle) {
    init {
        setContentView(R.layout.dialog_single_button)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        findViewById<QMUIAlphaTextView>(R.id.tvPositive).setBackgroundResource(background)
        val tvPositive = findViewById<QMUIAlphaTextView>(R.id.tvPositive)
        tvPositive.setOnClickListener(DebounceClickListener(tvPositive, 200L, event))
    }
}
