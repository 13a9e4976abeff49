/*
 * Handles the annual-inspection progress response. The dialog is closed first on every outcome,
 * and a failed request gets a two-second toast. A parsed bean is stored on the activity and then
 * bound.
 */
package org.calderel.teleri.activity;

import com.alibaba.fastjson.JSON;

import org.calderel.teleri.R;
import org.calderel.teleri.bean.PersonalCenterAnnuallyVehicleCheckBean;
import org.calderel.teleri.net.HttpPostTask;
import org.calderel.teleri.widget.CustomToast;

/**
 * 年检订单进度的结果：关掉加载框，解析后显示订单和进度
 */
class ProcessListCallback implements HttpPostTask.OnTaskFinishedListener {
    private final OrderDetailAnnuallyVehicleCheckActivity activity;

    ProcessListCallback(OrderDetailAnnuallyVehicleCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskFinished(int errorCode, String result, long requestTime) {
        activity.loadingDialog5.dismiss();
        if (errorCode != HttpPostTask.SUCCESS_REQUEST || result == null) {
            CustomToast.show(R.string.request_server_error, 2000);
            return;
        }
        try {
            activity.data = JSON.parseObject(result, PersonalCenterAnnuallyVehicleCheckBean.class);
        } catch (RuntimeException e) {
            // A parse failure clears any earlier data, so binding is skipped. Unlike a failed
            // request, this path shows no toast.
            activity.data = null;
        }
        if (activity.data != null) activity.bindOrderData();
    }
}
