/*
 * Handles the city ranking response: hides loading and ends the pull-to-refresh whatever the
 * outcome. It then shows a network error for a failed request, the ranking when data parses, or
 * the no-result view otherwise.
 */
package org.calderel.teleri.activity;

import com.alibaba.fastjson.JSON;

import org.calderel.teleri.bean.CityRankBean;
import org.calderel.teleri.net.HttpPostTask;

/**
 * 城市排行的结果：收起加载和下拉，有排行时显示，没有时提示无结果
 */
class CityRankCallback implements HttpPostTask.OnTaskFinishedListener {
    private final ZebraCityIndexActivity activity;

    CityRankCallback(ZebraCityIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskFinished(int errorCode, String result, long requestTime) {
        activity.hideLoading();
        // Ending the refresh before any branch keeps the pull indicator from spinning after an
        // error.
        activity.rankingList.onRefreshComplete();
        if (errorCode != HttpPostTask.SUCCESS_REQUEST || result == null) {
            activity.showNetworkError();
            return;
        }
        CityRankBean bean;
        try {
            bean = JSON.parseObject(result, CityRankBean.class);
        } catch (RuntimeException e) {
            // Bad JSON falls through to showNoResult, not to the network error.
            bean = null;
        }
        if (bean != null && bean.data != null) {
            activity.showRankDetails(bean);
        } else {
            activity.showNoResult();
        }
    }
}
