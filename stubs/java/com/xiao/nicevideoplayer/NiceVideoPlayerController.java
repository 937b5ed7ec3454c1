package com.xiao.nicevideoplayer;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for NiceVideoPlayer's controller base: the player it drives and its play state. */
public abstract class NiceVideoPlayerController extends FrameLayout {
    protected NiceVideoPlayer player;

    public NiceVideoPlayerController(Context context) {
        super(context);
    }

    void setNiceVideoPlayer(NiceVideoPlayer player) {
        this.player = player;
    }

    protected abstract void onPlayStateChanged(String state);
}
