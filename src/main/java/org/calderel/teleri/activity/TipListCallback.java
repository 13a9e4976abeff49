/*
 * Handles the driving-tips response. It ends loading, parses a DrivingTipsBean, and either
 * replaces tipsList with the returned tips or calls showEmptyTips.
 */
package org.calderel.teleri.activity;

import com.alibaba.fastjson.JSON;

import org.calderel.teleri.bean.DrivingTipsBean;
import org.calderel.teleri.net.HttpPostTask;

/**
 * 小贴士的结果：有贴士时放进列表，没有或失败时显示暂无
 */
class TipListCallback implements HttpPostTask.OnTaskFinishedListener {
    private final DrivingBehaviorAnalysisAcitivity activity;

    TipListCallback(DrivingBehaviorAnalysisAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskFinished(int errorCode, String result, long requestTime) {
        activity.endLoading();
        DrivingTipsBean bean = null;
        if (errorCode == HttpPostTask.SUCCESS_REQUEST && result != null) {
            try {
                bean = JSON.parseObject(result, DrivingTipsBean.class);
            } catch (RuntimeException e) {
                bean = null;
            }
        }
        // A failed request, a null body, a parse error, missing data or an empty list all end in
        // showEmptyTips, and tipsList is left as it was.
        if (bean == null || bean.data == null || bean.data.isEmpty()) {
            activity.showEmptyTips();
            return;
        }
        // The list is changed in place with clear and addAll rather than replaced, then the
        // adapter is told to redraw.
        activity.tipsList.clear();
        activity.tipsList.addAll(bean.data);
        activity.tipsAdapter.notifyDataSetChanged();
    }
}
