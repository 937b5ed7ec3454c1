/*
 * RecyclerView that scrolls itself continuously by re-posting one task every 16 ms while it is
 * running. A finger down pauses the scrolling, and lifting the finger resumes it once start has
 * been called. mRunning tracks whether the posting chain is live, and mCanRun records that start
 * was called. stop clears only mRunning, so a later touch release can restart scrolling.
 */
package com.melrivel.motuoche.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

/**
 * 自动滚动RecyclerView
 */
public class AutoPollRecyclerView extends RecyclerView {
    /**
     * Delay in milliseconds between scroll steps, about one step per frame at 60 Hz.
     */
    private static final long TIME_AUTO_POLL = 16;

    private final AutoPollTask mAutoPollTask;

    private boolean mRunning;

    /**
     * Set by start and left unchanged by stop, so releasing a touch resumes scrolling even after
     * an explicit stop.
     */
    private boolean mCanRun;

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mAutoPollTask = new AutoPollTask(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Down pauses the scrolling so it does not fight the user's drag. Up, cancel and outside
        // resume it only once start has enabled it.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mRunning) {
                    stop();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                if (mCanRun) {
                    start();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    public void start() {
        // Removing any pending post first keeps two chains from running at once, which would
        // double the scroll speed.
        if (mRunning) {
            stop();
        }
        mCanRun = true;
        mRunning = true;
        postDelayed(mAutoPollTask, TIME_AUTO_POLL);
    }

    public void stop() {
        mRunning = false;
        removeCallbacks(mAutoPollTask);
    }

    static class AutoPollTask implements Runnable {
        /**
         * Weak, so the queued task does not keep the view strongly reachable.
         */
        private final WeakReference<AutoPollRecyclerView> mReference;

        public AutoPollTask(AutoPollRecyclerView reference) {
            mReference = new WeakReference<>(reference);
        }

        @Override
        public void run() {
            AutoPollRecyclerView recyclerView = mReference.get();
            // Checking the flags here ends the chain if stop ran after this task was posted.
            if (recyclerView != null && recyclerView.mRunning && recyclerView.mCanRun) {
                // Moves 2 px per tick, about 125 px per second at 16 ms. RecyclerView ignores the
                // axis its layout manager cannot scroll.
                recyclerView.scrollBy(2, 2);
                recyclerView.postDelayed(recyclerView.mAutoPollTask, AutoPollRecyclerView.TIME_AUTO_POLL);
            }
        }
    }
}
