/*
 * Handles one page of the maintenance-history request: it closes the loading dialog and the pull
 * refresh, records which load mode produced the result, parses the JSON, and passes the bean, or
 * null on any failure, to onHistoryLoaded.
 */
package org.calderel.teleri.activity;

import com.alibaba.fastjson.JSON;

import org.calderel.teleri.bean.MaintainHistoryBean;
import org.calderel.teleri.net.HttpPostTask;

/**
 * 保养历史一页的结果：收起加载框和下拉，交给页面按加载方式（首次、刷新、更多）显示
 */
class MaintainHistoryCallback implements HttpPostTask.OnTaskFinishedListener {
    private final CareMaintainHistoryActivity activity;
    private final int mode;

    MaintainHistoryCallback(CareMaintainHistoryActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onTaskFinished(int errorCode, String result, long requestTime) {
        activity.loadingDialog3.dismiss();
        activity.refreshListView.onRefreshComplete();
        // loadMode is written before onHistoryLoaded is called, so the activity already holds this
        // request's mode when it handles the result.
        activity.loadMode = mode;
        MaintainHistoryBean bean = null;
        // Parsing runs only on SUCCESS_REQUEST with a body; a RuntimeException from fastjson on
        // malformed JSON is caught and treated as no data.
        if (errorCode == HttpPostTask.SUCCESS_REQUEST && result != null) {
            try {
                bean = JSON.parseObject(result, MaintainHistoryBean.class);
            } catch (RuntimeException e) {
                bean = null;
            }
        }
        // A network error, a null body, unparsable JSON or a bean without data all become null
        // here, so the activity handles just two cases.
        activity.onHistoryLoaded(bean == null || bean.data == null ? null : bean);
    }
}
