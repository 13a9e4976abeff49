/*
 * A main-looper handler that turns the wipe message into page state. Readiness is set on every
 * such message, and the button is re-enabled only while rewards remain.
 */
package org.calderel.teleri.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 刮奖页：刮开后（消息 MSG_WIPED）还有奖励可刮时让“开始刮奖”可再点
 */
class PickupRewardHandler extends Handler {
    static final int MSG_WIPED = 1;
    private final PickupRewardActivity activity;

    PickupRewardHandler(PickupRewardActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != MSG_WIPED) return;
        activity.isReady = true;
        // With 3 ids and 2 scratched, the button is enabled. At 3 of 3, or with null ids, the
        // button is left as it is.
        if (activity.rewardIds != null && activity.scratchedCount < activity.rewardIds.length) {
            activity.startScratchButton.setEnabled(true);
        }
    }
}
