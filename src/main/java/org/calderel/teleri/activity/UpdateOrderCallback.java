/*
 * Hides the loading dialog and logs the error code. The response body is ignored, so nothing else
 * on screen depends on the result.
 */
package org.calderel.teleri.activity;

import org.calderel.teleri.net.HttpPostTask;
import org.calderel.teleri.util.Logger;

/**
 * 已完成的验车订单标记为已查看：收起加载框
 */
class UpdateOrderCallback implements HttpPostTask.OnTaskFinishedListener {
    private final VehicleInspectionActivity activity;
    /**
     * Only adds the word "cancelled" to the log line, for example "updateOrder cancelled result: "
     * followed by the code.
     */
    private final boolean cancelled;

    UpdateOrderCallback(VehicleInspectionActivity activity, boolean cancelled) {
        this.activity = activity;
        this.cancelled = cancelled;
    }

    @Override
    public void onTaskFinished(int errorCode, String result, long requestTime) {
        activity.hideLoading();
        Logger.d("updateOrder " + (cancelled ? "cancelled " : "") + "result: " + errorCode);
    }
}
