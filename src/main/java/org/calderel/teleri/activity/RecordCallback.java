/*
 * Stores violation details for one plate. The plate comes from the activity's requestedPlate, not
 * from the response, so that field must still hold the plate this request was sent for.
 */
package org.calderel.teleri.activity;

import com.alibaba.fastjson.JSON;

import org.calderel.teleri.bean.RecordStatistcsDetailsBean;
import org.calderel.teleri.bean.ViolationBean;
import org.calderel.teleri.net.HttpPostTask;

/**
 * 一个车牌的违章记录：放进该车牌的统计里，再按当前类型刷新展开的车牌
 */
class RecordCallback implements HttpPostTask.OnTaskFinishedListener {
    private final ViolationQueryActivity activity;

    RecordCallback(ViolationQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskFinished(int errorCode, String result, long requestTime) {
        activity.hideLoading();
        if (errorCode != HttpPostTask.SUCCESS_REQUEST || result == null || activity.sourceBean == null) return;
        RecordStatistcsDetailsBean bean;
        try {
            bean = JSON.parseObject(result, RecordStatistcsDetailsBean.class);
        } catch (RuntimeException e) {
            return;
        }
        if (bean == null || bean.data == null || bean.data.violationRecordList == null) return;
        String plate = activity.requestedPlate;
        // Every group whose plate matches gets the same details object. A group with a null plate
        // never matches, and the list is refreshed even when no group matched.
        for (ViolationBean.RecordstatisticsBean group : activity.sourceBean.data.recordstatistics) {
            if (group.license_plate != null && group.license_plate.equals(plate)) {
                group.recordStatistcsDetailsData = bean.data;
            }
        }
        activity.refreshList(false);
    }
}
