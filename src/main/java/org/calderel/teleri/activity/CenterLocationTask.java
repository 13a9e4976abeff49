/*
 * Moves the map to the store if the activity is still alive when this runs, and skips a finishing
 * or destroyed activity.
 */
package org.calderel.teleri.activity;

/**
 * 开始定位后还没有定位结果时：先把地图移到门店
 */
class CenterLocationTask implements Runnable {
    private final NavigateToStoreActivity activity;

    CenterLocationTask(NavigateToStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing() && !activity.isDestroyed()) activity.moveToStore();
    }
}
