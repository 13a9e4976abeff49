/*
 * Finishes the activity once five minutes pass with no call to onActivity, posting the finish on
 * the main looper.
 */
package com.libs.zxing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * 扫码界面无操作 5 分钟后自动关闭
 */
public final class InactivityTimer {
    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finisher;

    public InactivityTimer(Activity activity) {
        this.activity = activity;
        // One fixed Runnable is kept so that removeCallbacks can find the one posted earlier.
        this.finisher = activity::finish;
        onActivity();
    }

    public void onActivity() {
        // Removing the old countdown before posting makes each call restart the full five minutes.
        handler.removeCallbacks(finisher);
        if (!activity.isFinishing()) handler.postDelayed(finisher, INACTIVITY_DELAY_MS);
    }

    public void onResume() {
        onActivity();
    }

    public void onPause() {
        // onPause and shutdown only cancel; onResume starts a fresh countdown.
        handler.removeCallbacks(finisher);
    }

    public void shutdown() {
        onPause();
    }
}
