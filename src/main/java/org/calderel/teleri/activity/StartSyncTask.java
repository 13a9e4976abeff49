/*
 * Meant for a background thread. It polls the static HomeFragment.syncCount every 500 ms until it
 * is zero or the activity is finishing, then posts SYNC_FINISHED to the activity's handler.
 */
package org.calderel.teleri.activity;

import org.calderel.teleri.fragment.HomeFragment;

/** 行程页：等车机把待同步的文件传完（待同步数归零），再通知界面收起同步进度 */
class StartSyncTask implements Runnable {
    private final SharedInfoActivity activity;

    StartSyncTask(SharedInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        while (HomeFragment.syncCount != 0 && !activity.isFinishing()) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                return;
            }
        }
        activity.handler.sendEmptyMessage(DelayHandler.SYNC_FINISHED);
    }
}
