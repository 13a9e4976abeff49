/*
 * Handles the parking booking cancel response: on failure the status button becomes clickable
 * again and ErrorHandler gets the server code or "500"; on success needRefresh is set and a
 * message dialog shows the canceled text.
 */
package org.calderel.teleri.activity;

import com.alibaba.fastjson.JSON;

import org.calderel.teleri.R;
import org.calderel.teleri.bean.ResponseBean;
import org.calderel.teleri.net.HttpPostTask;
import org.calderel.teleri.util.ErrorHandler;

/**
 * 停车预约取消的结果：成功时记下要刷新列表并提示已取消；出错交给 ErrorHandler，按钮可再点
 */
class ParkingOrderCancelCallback implements HttpPostTask.OnTaskFinishedListener {
    private final OrderDetailParkingActivity activity;

    ParkingOrderCancelCallback(OrderDetailParkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskFinished(int errorCode, String result, long requestTime) {
        ResponseBean bean = null;
        if (errorCode == HttpPostTask.SUCCESS_REQUEST && result != null) {
            try {
                bean = JSON.parseObject(result, ResponseBean.class);
            } catch (RuntimeException e) {
                bean = null;
            }
        }
        if (bean == null || bean.getErr_resp() != null) {
            // Restoring clickability lets the user retry after a failed cancel.
            activity.statusHandleText.setClickable(true);
            ErrorHandler.handle(bean == null ? "500" : bean.getErr_resp().getCode());
            return;
        }
        activity.needRefresh = true;
        // Unlike the payment result, success does not request the detail here; it only shows the
        // dialog.
        activity.showMessageDialog(activity.getString(R.string.canceled));
    }
}
