package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Stand-in for NiceVideoPlayer's stock controller: the title, the play state and a full-screen button. */
public class TxVideoPlayerController extends NiceVideoPlayerController {
    private final TextView title;
    private final TextView state;

    public TxVideoPlayerController(Context context) {
        super(context);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(0x99000000);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setPadding(24, 16, 24, 16);
        state = new TextView(context);
        state.setTextColor(Color.WHITE);
        state.setPadding(24, 16, 24, 16);
        TextView fullScreen = new TextView(context);
        fullScreen.setText("全屏");
        fullScreen.setTextColor(Color.WHITE);
        fullScreen.setPadding(24, 16, 24, 16);
        // This button only enters full screen. The library's button also leaves full screen when
        // it is pressed again.
        fullScreen.setOnClickListener(v -> player.enterFullScreen());
        bar.addView(title, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(state);
        bar.addView(fullScreen);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    @Override
    protected void onPlayStateChanged(String text) {
        state.setText(text);
    }
}
