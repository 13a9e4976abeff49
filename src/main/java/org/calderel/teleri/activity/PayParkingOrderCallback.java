/*
 * Handles the parking payment response: an HTTP failure, unparsable body or err_resp sends a code
 * to ErrorHandler, "500" when no bean was parsed; otherwise needRefresh is set and the booking
 * detail is requested again to show the post-payment state.
 */
package org.calderel.teleri.activity;

import com.alibaba.fastjson.JSON;

import org.calderel.teleri.bean.ResponseBean;
import org.calderel.teleri.net.HttpPostTask;
import org.calderel.teleri.util.ErrorHandler;

/**
 * 停车订单支付的结果：出错交给 ErrorHandler；否则重新取订单，显示支付后的状态
 */
class PayParkingOrderCallback implements HttpPostTask.OnTaskFinishedListener {
    private final OrderDetailParkingActivity activity;

    PayParkingOrderCallback(OrderDetailParkingActivity activity) {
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
        // bean == null is tested first, so getErr_resp is never called on null.
        if (bean == null || bean.getErr_resp() != null) {
            ErrorHandler.handle(bean == null ? "500" : bean.getErr_resp().getCode());
            return;
        }
        // needRefresh is set before the new request, so it is already true even if that request
        // fails.
        activity.needRefresh = true;
        activity.requestAnnualCheck(activity.buildBookingDetailUrl());
    }
}
