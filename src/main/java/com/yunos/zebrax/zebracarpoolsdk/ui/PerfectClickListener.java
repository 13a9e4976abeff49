package com.yunos.zebrax.zebracarpoolsdk.ui;

import android.os.SystemClock;
import android.view.View;

/** A click listener that drops a second click within a second of the first. */
public abstract class PerfectClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL = 1000;
    private long mLastClick = -MIN_INTERVAL;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - mLastClick >= MIN_INTERVAL) {
            mLastClick = now;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
