/*
 * Handles the response for the current car's inspection order. It ends the pull-refresh and parses
 * the JSON. It then stores the order on the activity, marks the page ready and applies the order's
 * state to the views.
 */
package org.calderel.teleri.activity;

import com.alibaba.fastjson.JSON;

import org.calderel.teleri.bean.InspectionOrderBean;
import org.calderel.teleri.net.HttpPostTask;

/**
 * 当前车辆的验车订单：收起下拉，按订单状态显示对应的一步（没有订单时为上传照片）
 */
class FindOrderCallback implements HttpPostTask.OnTaskFinishedListener {
    private final VehicleInspectionActivity activity;

    FindOrderCallback(VehicleInspectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskFinished(int errorCode, String result, long requestTime) {
        // Returns early when the activity is finishing or destroyed, so no views of a dead page
        // are touched.
        if (activity.isFinishing() || activity.isDestroyed()) return;
        activity.refreshScrollView.onRefreshComplete();
        InspectionOrderBean bean = null;
        if (errorCode == HttpPostTask.SUCCESS_REQUEST && result != null) {
            try {
                bean = JSON.parseObject(result, InspectionOrderBean.class);
            } catch (RuntimeException e) {
                bean = null;
            }
        }
        // On any failure the bean is null, but it is still stored and applied, and applyOrderState
        // receives null.
        activity.orderBean = bean;
        activity.setReady(true);
        activity.applyOrderState(bean);
    }
}
