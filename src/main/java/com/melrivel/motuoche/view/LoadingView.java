/*
 * Builds its two text views in code. The tip starts with a loading text and the button stays
 * hidden. showTipBtn switches the view to the failure state with a visible button, and hide()
 * removes the whole view from sight.
 */
package com.melrivel.motuoche.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Stands over a list while it loads; after a failure it shows a tip and a retry button. */
public class LoadingView extends LinearLayout {
    private final TextView tip;
    private final TextView button;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        tip = new TextView(context);
        tip.setText("加载中...");
        tip.setTextColor(0xFF666666);
        button = new TextView(context);
        button.setTextColor(0xFFFFFFFF);
        button.setBackgroundColor(0xFF1E88E5);
        // Padding is in pixels, not dp.
        button.setPadding(32, 12, 32, 12);
        button.setVisibility(GONE);
        addView(tip);
        addView(button);
    }

    /**
     * Each call replaces the button's previous listener.
     */
    public void setBtnClickListener(Runnable listener) {
        button.setOnClickListener(v -> listener.run());
    }

    public void showTipBtn(String tipText, String buttonText) {
        tip.setText(tipText);
        button.setText(buttonText);
        button.setVisibility(VISIBLE);
        // Also shows the whole view again if hide() was called earlier.
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
