/*
 * Reads model_name from the vehicle info response into StoreDetailActivity.vehicleType.
 */
package org.calderel.teleri.activity;

import com.alibaba.fastjson.JSON;

import org.calderel.teleri.bean.VehicleInfoBean;
import org.calderel.teleri.net.HttpPostTask;

/**
 * 当前车辆的车型：记下，提交预约时带上
 */
class VehicleTypeCallback implements HttpPostTask.OnTaskFinishedListener {
    private final StoreDetailActivity activity;

    VehicleTypeCallback(StoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskFinished(int errorCode, String result, long requestTime) {
        // No error is shown. A failed request, a parse error or a missing model_name leaves
        // vehicleType unchanged.
        if (errorCode != HttpPostTask.SUCCESS_REQUEST || result == null) return;
        try {
            VehicleInfoBean bean = JSON.parseObject(result, VehicleInfoBean.class);
            if (bean != null && bean.data != null && bean.data.model_name != null) {
                activity.vehicleType = bean.data.model_name;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
