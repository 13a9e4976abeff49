/*
 * Serves two popups, chosen by which constructor ran. With the store-visit activity, a lift
 * outside the calendar's vertical span closes the calendar popup. Otherwise, a lift above the
 * phone content closes that popup and restores the window alpha. Every touch is consumed.
 */
package org.calderel.teleri.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 联系客服弹框：点在弹框内容之外时关闭弹框并恢复窗口亮度；
 * 预约到店的日历弹框：点在日历之外时关闭
 */
class PopupTouchListener implements View.OnTouchListener {
    private final OrderDetailAnnuallyVehicleCheckActivity activity;
    private final View popView;
    private final TimeOfReachStoreActivity calendarActivity;

    PopupTouchListener(OrderDetailAnnuallyVehicleCheckActivity activity, View popView) {
        this.activity = activity;
        this.popView = popView;
        this.calendarActivity = null;
    }

    PopupTouchListener(TimeOfReachStoreActivity calendarActivity) {
        this.activity = null;
        this.popView = null;
        this.calendarActivity = calendarActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (calendarActivity != null) {
            View calendar = calendarActivity.calendarLayout;
            // Only ACTION_UP and the y position count. With top 400 and bottom 900, a lift at y
            // 300 or 950 dismisses the popup, and a lift at 600 does not.
            if (event.getAction() == MotionEvent.ACTION_UP && calendar != null
                    && (event.getY() < calendar.getTop() || event.getY() > calendar.getBottom())) {
                calendarActivity.calendarPopup.dismiss();
            }
            return true;
        }
        View content = popView.findViewById(org.calderel.teleri.R.id.rl_pop_phone);
        // If the content view is not found, top is 0, so only a lift at a negative y closes the
        // popup.
        int top = content == null ? 0 : content.getTop();
        if (event.getAction() == MotionEvent.ACTION_UP && event.getY() < top) {
            if (activity.popupWindow != null) activity.popupWindow.dismiss();
            activity.setWindowAlpha(1);
        }
        return true;
    }
}
