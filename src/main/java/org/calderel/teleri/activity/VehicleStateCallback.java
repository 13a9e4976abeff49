/*
 * Hides loading, then stores the parsed vehicle status on BCallMapActivity. A failed request shows
 * a server-error toast.
 */
package org.calderel.teleri.activity;

import com.alibaba.fastjson.JSON;

import org.calderel.teleri.R;
import org.calderel.teleri.bean.VehicleStatusBean;
import org.calderel.teleri.net.HttpPostTask;
import org.calderel.teleri.util.ToastUtil;

/**
 * 救援地图的车辆状态结果：收起加载框，记下车辆状态
 */
class VehicleStateCallback implements HttpPostTask.OnTaskFinishedListener {
    private final BCallMapActivity activity;

    VehicleStateCallback(BCallMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskFinished(int errorCode, String result, long requestTime) {
        activity.hideLoading();
        // On a failed request vehicleStatus keeps its earlier value, while a parse error sets it
        // to null, so code reading it must handle null.
        if (errorCode != HttpPostTask.SUCCESS_REQUEST || result == null) {
            ToastUtil.show(activity, R.string.request_server_error);
            return;
        }
        try {
            activity.vehicleStatus = JSON.parseObject(result, VehicleStatusBean.class);
        } catch (RuntimeException e) {
            activity.vehicleStatus = null;
        }
    }
}
