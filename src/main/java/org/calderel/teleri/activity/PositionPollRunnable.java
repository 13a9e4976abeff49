/*
 * Does one poll per run. It waits five seconds on the calling thread, fetches the position through
 * the task on that same thread, then posts the result to the main thread. An interrupt during the
 * wait skips the request entirely.
 */
package org.calderel.teleri.activity;

import android.os.Handler;
import android.os.Looper;

/**
 * 救援地图：隔几秒再问一次救援人员的位置（在后台线程请求，结果回到主线程处理）
 */
class PositionPollRunnable implements Runnable {
    private static final long POLL_INTERVAL_MS = 5000;
    private final BCallMapActivity.PositionTask task;

    PositionPollRunnable(BCallMapActivity.PositionTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(POLL_INTERVAL_MS);
        } catch (InterruptedException e) {
            return;
        }
        final String result = task.requestInBackground();
        new Handler(Looper.getMainLooper()).post(() -> task.handleResponse(result));
    }
}
