/*
 * Sets resultChanged and sends PickupRewardHandler.MSG_WIPED to activity.handler, so the handler,
 * not this callback, prepares the next draw.
 */
package org.calderel.teleri.activity;

import org.calderel.teleri.widget.ImageTouchView;

/**
 * 刮开一半：记下奖励有变化（返回时告诉上一页刷新），交给页面的 handler 准备下一次
 */
class WipeAreaReachedListener implements ImageTouchView.OnWipeAreaReachedListener {
    private final PickupRewardActivity activity;

    WipeAreaReachedListener(PickupRewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWipeAreaReached() {
        activity.resultChanged = true;
        activity.handler.sendEmptyMessage(PickupRewardHandler.MSG_WIPED);
    }
}
