/*
 * Reads the new order id from the reservation response and passes it to onReservationSuccess. A
 * request failure, bad JSON, a missing data object and a missing uo_id all end in the same
 * data-error toast.
 */
package org.calderel.teleri.activity;

import org.json.JSONObject;

import org.calderel.teleri.R;
import org.calderel.teleri.net.HttpPostTask;
import org.calderel.teleri.widget.CustomToast;

/**
 * 提交保养预约的结果：收起加载框；成功（data.uo_id 为新订单号）时进预约成功页，否则提示
 */
class ReservationCallback implements HttpPostTask.OnTaskFinishedListener {
    private final CommitOrderActivity activity;

    ReservationCallback(CommitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskFinished(int errorCode, String result, long requestTime) {
        // A finishing page returns before the dialog is touched.
        if (activity.isFinishing()) return;
        activity.loadingDialog4.dismiss();
        String orderId = null;
        if (errorCode == HttpPostTask.SUCCESS_REQUEST && result != null) {
            try {
                JSONObject data = new JSONObject(result).optJSONObject("data");
                // The null fallback makes a missing uo_id lead to the error toast rather than to
                // an order id.
                orderId = data == null ? null : data.optString("uo_id", null);
            } catch (Exception e) {
                orderId = null;
            }
        }
        if (orderId == null) {
            CustomToast.show(R.string.get_data_error, 2);
            return;
        }
        activity.onReservationSuccess(orderId);
    }
}
