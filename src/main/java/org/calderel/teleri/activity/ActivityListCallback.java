/*
 * Handles the store activity-list response: it dismisses the loading dialog and passes the parsed
 * activities, or null, to the store detail page.
 */
package org.calderel.teleri.activity;

import com.alibaba.fastjson.JSON;

import org.calderel.teleri.bean.PromotionBean;
import org.calderel.teleri.net.HttpPostTask;

/**
 * 门店的活动：收起加载框，交给页面显示活动列表
 */
class ActivityListCallback implements HttpPostTask.OnTaskFinishedListener {
    private final StoreDetailActivity activity;

    ActivityListCallback(StoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskFinished(int errorCode, String result, long requestTime) {
        // Returns early when the page is finishing, so neither the dialog nor the views are
        // touched after the user has left.
        if (activity.isFinishing()) return;
        activity.loadingDialog12.dismiss();
        PromotionBean bean = null;
        if (errorCode == HttpPostTask.SUCCESS_REQUEST && result != null) {
            try {
                bean = JSON.parseObject(result, PromotionBean.class);
            } catch (RuntimeException e) {
                bean = null;
            }
        }
        // A network error, unparsable JSON or a missing data section all become
        // showActivities(null), so the page handles the empty case in one place.
        activity.showActivities(bean == null || bean.data == null ? null : bean.data.activities);
    }
}
