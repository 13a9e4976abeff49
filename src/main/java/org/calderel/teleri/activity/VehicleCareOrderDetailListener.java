/*
 * Handles the maintenance order detail response. The loading dialog is dismissed first, then the
 * body is parsed into a PersonalCenterVehicleCareBean, and its maintenorder_detail is stored and
 * shown.
 */
package org.calderel.teleri.activity;

import com.alibaba.fastjson.JSON;

import org.calderel.teleri.R;
import org.calderel.teleri.bean.PersonalCenterVehicleCareBean;
import org.calderel.teleri.net.HttpPostTask;
import org.calderel.teleri.widget.CustomToast;

/**
 * 保养订单详情的结果：关掉加载框，记下并显示订单
 */
class VehicleCareOrderDetailListener implements HttpPostTask.OnTaskFinishedListener {
    private final OrderDetailVehicleCareActivity activity;

    VehicleCareOrderDetailListener(OrderDetailVehicleCareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskFinished(int errorCode, String result, long requestTime) {
        // Dismissed before any check, so the dialog closes on every outcome.
        activity.loadingDialog9.dismiss();
        // A request error and an unusable body (a parse error, or missing data or detail) both
        // show the same request_server_error toast with the argument 2000.
        if (errorCode != HttpPostTask.SUCCESS_REQUEST || result == null) {
            CustomToast.show(R.string.request_server_error, 2000);
            return;
        }
        PersonalCenterVehicleCareBean bean;
        try {
            bean = JSON.parseObject(result, PersonalCenterVehicleCareBean.class);
        } catch (RuntimeException e) {
            bean = null;
        }
        if (bean != null && bean.data != null && bean.data.maintenorder_detail != null) {
            // maintainOrderDetail is replaced only by a good response; on an error it keeps its
            // earlier value.
            activity.maintainOrderDetail = bean.data.maintenorder_detail;
            activity.showOrderDetail(bean.data.maintenorder_detail);
        } else {
            CustomToast.show(R.string.request_server_error, 2000);
        }
    }
}
