/*
 * Hands the last reservation's contact data to the order page. A failed request is ignored
 * silently and a parse error is only printed, so in both cases the form is left untouched.
 */
package org.calderel.teleri.activity;

import com.alibaba.fastjson.JSON;

import org.calderel.teleri.bean.RecentOrderInofBean;
import org.calderel.teleri.net.HttpPostTask;

/**
 * 上次预约填的联系人和电话：交给页面填上
 */
class RecentUserInfoCallback implements HttpPostTask.OnTaskFinishedListener {
    private final CommitOrderActivity activity;

    RecentUserInfoCallback(CommitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskFinished(int errorCode, String result, long requestTime) {
        if (errorCode != HttpPostTask.SUCCESS_REQUEST || result == null) return;
        try {
            activity.applyRecentUserInfo(JSON.parseObject(result, RecentOrderInofBean.class));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
