/*
 * Handles the result of cancelling a maintenance booking. Failures go to ErrorHandler with the
 * server's error code, or "500" when nothing usable came back. On success it marks the list for
 * refresh, shows the loading dialog again and requests the order detail anew, with
 * VehicleCareOrderDetailListener handling that response.
 */
package org.calderel.teleri.activity;

import com.alibaba.fastjson.JSON;

import org.calderel.teleri.bean.ResponseBean;
import org.calderel.teleri.net.HttpPostTask;
import org.calderel.teleri.util.ErrorHandler;

/**
 * 保养预约取消的结果：出错交给 ErrorHandler；成功时记下要刷新列表，并重新取订单显示新状态
 */
class MaintainOrderCancelListener implements HttpPostTask.OnTaskFinishedListener {
    private final OrderDetailVehicleCareActivity activity;

    MaintainOrderCancelListener(OrderDetailVehicleCareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskFinished(int errorCode, String result, long requestTime) {
        activity.loadingDialog9.dismiss();
        ResponseBean bean = null;
        if (errorCode == HttpPostTask.SUCCESS_REQUEST && result != null) {
            try {
                bean = JSON.parseObject(result, ResponseBean.class);
            } catch (RuntimeException e) {
                bean = null;
            }
        }
        // A parsed response carrying err_resp counts as a failure even though the HTTP request
        // succeeded.
        if (bean == null || bean.getErr_resp() != null) {
            ErrorHandler.handle(bean == null ? "500" : bean.getErr_resp().getCode());
            return;
        }
        activity.needRefresh = true;
        // The dialog dismissed at the top is shown again because a second request starts at once.
        activity.loadingDialog9.show();
        new HttpPostTask("httpsPost", new VehicleCareOrderDetailListener(activity)).execute(activity.buildDetailUrl());
    }
}
