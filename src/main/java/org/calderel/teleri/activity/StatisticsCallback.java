/*
 * Handles the violation statistics response. It parses a ViolationBean, retries through
 * requestStatistics on failure, shows a hint when there is nothing to list, and otherwise stores
 * the result and refreshes the list. retryCount lives on the activity, and
 * ViolationQueryRefreshListener sets it back to zero before each pull-to-refresh.
 */
package org.calderel.teleri.activity;

import com.alibaba.fastjson.JSON;

import org.calderel.teleri.R;
import org.calderel.teleri.bean.ViolationBean;
import org.calderel.teleri.net.HttpPostTask;

/**
 * 违章统计的结果：失败时重试两次，再失败提示检查网络；有车牌时记下原始数据和显示用的副本，刷新列表
 */
class StatisticsCallback implements HttpPostTask.OnTaskFinishedListener {
    private static final int MAX_RETRIES = 2;
    private final ViolationQueryActivity activity;

    StatisticsCallback(ViolationQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskFinished(int errorCode, String result, long requestTime) {
        activity.hideLoading();
        ViolationBean bean = null;
        // A non-success code, a null body and a parse exception all leave bean null and take the
        // retry path.
        if (errorCode == HttpPostTask.SUCCESS_REQUEST && result != null) {
            try {
                bean = JSON.parseObject(result, ViolationBean.class);
            } catch (RuntimeException e) {
                bean = null;
            }
        }
        if (bean == null) {
            // The post-increment compares the old count. Counts 0 and 1 trigger a retry, and the
            // third failure (count 2) shows the network hint, so there are at most two retries per
            // reset.
            if (activity.retryCount++ < MAX_RETRIES) {
                activity.requestStatistics();
            } else {
                activity.hintView.setText(R.string.check_network);
                activity.hintView.setVisibility(android.view.View.VISIBLE);
            }
            return;
        }
        if (bean.data == null || bean.data.recordstatistics == null || bean.data.recordstatistics.isEmpty()) {
            activity.hintView.setText(R.string.no_violation);
            activity.hintView.setVisibility(android.view.View.VISIBLE);
            return;
        }
        activity.hintView.setVisibility(android.view.View.INVISIBLE);
        activity.sourceBean = bean;
        // sourceBean keeps the parsed response, while displayBean holds snapshotBean's copy, which
        // the list is drawn from.
        activity.displayBean = activity.snapshotBean(bean);
        // refreshList receives the pull-to-refresh flag before the flag is cleared.
        activity.refreshList(activity.refreshing);
        activity.refreshing = false;
    }
}
