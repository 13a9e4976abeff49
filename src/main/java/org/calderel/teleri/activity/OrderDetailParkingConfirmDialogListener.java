/*
 * Confirm handler for the parking order's message dialog; it requests the booking detail again
 * through requestAnnualCheck so the page shows the order's current status.
 */
package org.calderel.teleri.activity;

import org.calderel.teleri.util.AlertHelper;

/**
 * 停车订单取消结果框的“确定”：重新取订单，显示新状态
 */
class OrderDetailParkingConfirmDialogListener implements AlertHelper.OnConfirmListener {
    private final OrderDetailParkingActivity activity;

    OrderDetailParkingConfirmDialogListener(OrderDetailParkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.requestAnnualCheck(activity.buildBookingDetailUrl());
    }
}
