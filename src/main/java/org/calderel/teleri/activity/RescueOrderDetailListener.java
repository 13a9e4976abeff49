/*
 * Handles the rescue order detail in a fixed order: dismiss the dialog, then check the transport,
 * the parse, the server error code, and finally the order data. Each failing step ends the method.
 */
package org.calderel.teleri.activity;

import com.alibaba.fastjson.JSON;

import org.calderel.teleri.R;
import org.calderel.teleri.bean.BCallOrderBean;
import org.calderel.teleri.bean.ErrorResponse;
import org.calderel.teleri.net.HttpPostTask;
import org.calderel.teleri.util.ErrorHandler;
import org.calderel.teleri.widget.CustomToast;

/**
 * 救援订单详情的结果：关掉加载框，出错时交给 ErrorHandler，有订单时记下并显示
 */
class RescueOrderDetailListener implements HttpPostTask.OnTaskFinishedListener {
    private final OrderDetailRescueActivity activity;

    RescueOrderDetailListener(OrderDetailRescueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskFinished(int errorCode, String result, long requestTime) {
        activity.loadingDialog8.dismiss();
        if (errorCode != HttpPostTask.SUCCESS_REQUEST || result == null) {
            CustomToast.show(R.string.request_server_error, 2000);
            return;
        }
        BCallOrderBean bean;
        try {
            bean = JSON.parseObject(result, BCallOrderBean.class);
        } catch (RuntimeException e) {
            bean = null;
        }
        // A parse failure and a null bean get the same two-second server-error toast.
        if (bean == null) {
            CustomToast.show(R.string.request_server_error, 2000);
            return;
        }
        ErrorResponse error = bean.getErr_resp();
        if (error != null) {
            // A server error gets no toast here; what the user sees is left to ErrorHandler.
            ErrorHandler.handle(error.getCode());
            return;
        }
        if (bean.getData() != null) {
            // The order is stored on the activity before showOrderInfo runs, so the field already
            // holds it during display. A bean without data gets the generic error toast instead.
            activity.orderInfoBean = bean.getData();
            activity.showOrderInfo(bean.getData());
        } else {
            CustomToast.show(R.string.request_server_error, 2000);
        }
    }
}
