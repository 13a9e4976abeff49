/*
 * Handles the available-periods response for the store page by passing data.available_periods to
 * handleAvailablePeriods. A failed request returns silently and a parse error is only logged, so
 * the page keeps what it was showing. No loading dialog is touched here.
 */
package org.calderel.teleri.activity;

import com.alibaba.fastjson.JSON;

import org.calderel.teleri.bean.CalendarSelectBean;
import org.calderel.teleri.net.HttpPostTask;

/**
 * 明天起可预约的时段：页面选第一个还有余量的时段显示
 */
class AvailablePeriodsCallback implements HttpPostTask.OnTaskFinishedListener {
    private final StoreDetailActivity activity;

    AvailablePeriodsCallback(StoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskFinished(int errorCode, String result, long requestTime) {
        if (errorCode != HttpPostTask.SUCCESS_REQUEST || result == null) return;
        try {
            CalendarSelectBean bean = JSON.parseObject(result, CalendarSelectBean.class);
            // A missing bean or data section skips the call entirely rather than passing null.
            if (bean != null && bean.data != null) activity.handleAvailablePeriods(bean.data.available_periods);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
