/*
 * Receives the driving-style score response and ends the loading indicator first, whatever the
 * outcome. It parses the JSON with fastjson and hands the data section to the analysis page, which
 * draws it or shows the could-not-calculate hint.
 */
package org.calderel.teleri.activity;

import com.alibaba.fastjson.JSON;

import org.calderel.teleri.bean.DrivingResultBean;
import org.calderel.teleri.net.HttpPostTask;

/**
 * 驾驶风格（分数）的结果：有分数时画出，没有时显示未能计算的提示
 */
class DbStyleCallback implements HttpPostTask.OnTaskFinishedListener {
    private final DrivingBehaviorAnalysisAcitivity activity;

    DbStyleCallback(DrivingBehaviorAnalysisAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskFinished(int errorCode, String result, long requestTime) {
        activity.endLoading();
        // A failed request, a null body or unparsable JSON returns without touching the page.
        if (errorCode != HttpPostTask.SUCCESS_REQUEST || result == null) return;
        DrivingResultBean bean;
        try {
            bean = JSON.parseObject(result, DrivingResultBean.class);
        } catch (RuntimeException e) {
            return;
        }
        // A null bean or null data is still passed on, as null, rather than skipped.
        activity.showDrivingResult(bean == null ? null : bean.data);
    }
}
