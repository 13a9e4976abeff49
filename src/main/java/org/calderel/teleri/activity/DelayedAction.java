/*
 * Closes the calendar popup of the store-arrival-time page, but only if it exists and is still
 * showing, so a late or repeated run does nothing.
 */
package org.calderel.teleri.activity;

/**
 * 在日历上选好日期后稍等片刻关掉日历弹框
 */
class DelayedAction implements Runnable {
    private final TimeOfReachStoreActivity activity;

    DelayedAction(TimeOfReachStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.calendarPopup != null && activity.calendarPopup.isShowing()) activity.calendarPopup.dismiss();
    }
}
