/*
 * Handles the vehicle info response for the inspection page. It parses a VehicleInfoBean, stores
 * its data as vehicleInfoData, and branches on whether both license_no and enger_no are present.
 */
package org.calderel.teleri.activity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import org.calderel.teleri.R;
import org.calderel.teleri.bean.VehicleInfoBean;
import org.calderel.teleri.net.HttpPostTask;
import org.calderel.teleri.widget.CustomToast;

/**
 * 年检页的车辆信息：车牌和发动机号都有时取验车订单，缺一样时列出这辆车请用户补全
 */
class VehicleInspectionVehicleInfoCallback implements HttpPostTask.OnTaskFinishedListener {
    private final VehicleInspectionActivity activity;

    VehicleInspectionVehicleInfoCallback(VehicleInspectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskFinished(int errorCode, String result, long requestTime) {
        // Returns before hideLoading when the activity is finishing, so a closing screen is not
        // changed.
        if (activity.isFinishing()) return;
        activity.hideLoading();
        VehicleInfoBean bean = null;
        if (errorCode == HttpPostTask.SUCCESS_REQUEST && result != null) {
            try {
                bean = JSON.parseObject(result, VehicleInfoBean.class);
            } catch (RuntimeException e) {
                bean = null;
            }
        }
        // On failure the refresh indicator is completed here, because no order request follows,
        // and get_data_error is shown.
        if (bean == null || bean.data == null) {
            activity.refreshScrollView.onRefreshComplete();
            CustomToast.show(R.string.get_data_error, 2);
            return;
        }
        activity.vehicleInfoData = bean.data;
        // TextUtils.isEmpty treats null and "" the same, so either field missing in either way
        // shows the vehicle info for completion.
        if (TextUtils.isEmpty(bean.data.license_no) || TextUtils.isEmpty(bean.data.enger_no)) {
            activity.showVehicleInfo(bean.data);
        } else {
            // The order load starts only when both fields have text.
            activity.resetAndLoadOrder();
        }
    }
}
