/*
 * Receives the available periods for the visit-time page, stores them on the activity, then hands
 * them to onDatesLoaded.
 */
package org.calderel.teleri.activity;

import com.alibaba.fastjson.JSON;

import org.calderel.teleri.bean.CalendarSelectBean;
import org.calderel.teleri.net.HttpPostTask;

/**
 * 从所选日期起可预约的时段：收起加载框，记下并显示日期和时段
 */
class PostResultListener implements HttpPostTask.OnTaskFinishedListener {
    private final TimeOfReachStoreActivity activity;

    PostResultListener(TimeOfReachStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskFinished(int errorCode, String result, long requestTime) {
        // A finishing activity is left untouched, so the dialog is not dismissed after the page is
        // closing.
        if (activity.isFinishing()) return;
        activity.loadingDialog.dismiss();
        if (errorCode != HttpPostTask.SUCCESS_REQUEST || result == null) return;
        try {
            CalendarSelectBean bean = JSON.parseObject(result, CalendarSelectBean.class);
            if (bean == null || bean.data == null) return;
            activity.availablePeriods = bean.data.available_periods;
            activity.onDatesLoaded(bean.data.available_periods);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
