/*
 * Main-thread handler for the trip page that reacts to the sync-finished message. It hides the
 * sync progress, restores the system UI, re-enables pulling on both lists and reloads the trip
 * records.
 */
package org.calderel.teleri.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** 行程页：同步结束，收起进度、恢复状态栏和下拉刷新，重读行程 */
class DelayHandler extends Handler {
    static final int SYNC_FINISHED = 0;
    private final SharedInfoActivity activity;

    DelayHandler(SharedInfoActivity activity) {
        // Bound to the main looper, so handleMessage may touch views no matter which thread sends
        // the message.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Other message codes and a finishing activity are ignored, so views of a closing page are
        // not touched.
        if (msg.what != SYNC_FINISHED || activity.isFinishing()) {
            return;
        }
        activity.syncProgressLayout.setVisibility(View.GONE);
        activity.decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        // The content list allows pulls from both ends, while the empty list allows pulls only
        // from the top.
        activity.contentListView.setMode(PullToRefreshBase.Mode.BOTH);
        activity.emptyListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        activity.loadTrackRecords();
    }
}
