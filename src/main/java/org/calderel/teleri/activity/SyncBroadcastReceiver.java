/*
 * Each broadcast raises a counter, shows the new count in syncUpdateNumText and calls
 * loadTrackRecords.
 */
package org.calderel.teleri.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** 行程页：车机传来一个文件（"avery.broadcast.action"），计数加一，列表重读 */
class SyncBroadcastReceiver extends BroadcastReceiver {
    private final SharedInfoActivity activity;
    /**
     * Starts at zero for each receiver instance, so the number shown counts only broadcasts this
     * instance received.
     */
    private int received;

    SyncBroadcastReceiver(SharedInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        received++;
        activity.syncUpdateNumText.setText(String.valueOf(received));
        activity.loadTrackRecords();
    }
}
