/*
 * Handles the head-unit version check. It clears checkingVersion and then takes one of three
 * paths: it passes a server error code on, sets download state 1 when no package is offered, or
 * stores the bean and sets state 2.
 */
package org.calderel.teleri.activity;

import com.alibaba.fastjson.JSON;

import org.calderel.teleri.R;
import org.calderel.teleri.bean.DownloadFileBean;
import org.calderel.teleri.net.HttpPostTask;
import org.calderel.teleri.util.ErrorHandler;
import org.calderel.teleri.widget.CustomToast;

/**
 * 查询车机新版本的结果：有新软件包时显示“开始下载”，没有时（用户点的检查）提示已是最新
 */
class VersionCheckCallback implements HttpPostTask.OnTaskFinishedListener {
    private final SoftwareUpdateActivity activity;
    private final boolean fromUser;

    VersionCheckCallback(SoftwareUpdateActivity activity, boolean fromUser) {
        this.activity = activity;
        this.fromUser = fromUser;
    }

    @Override
    public void onTaskFinished(int errorCode, String result, long requestTime) {
        // Cleared first, so it is false after every outcome.
        activity.checkingVersion = false;
        if (errorCode != HttpPostTask.SUCCESS_REQUEST || result == null) {
            // fromUser is false for automatic checks, which show nothing on request errors or when
            // already up to date.
            if (fromUser) CustomToast.show(R.string.request_server_error, 2000);
            return;
        }
        DownloadFileBean bean = JSON.parseObject(result, DownloadFileBean.class);
        // A nonzero code with no data goes to ErrorHandler as a string, and the download state is
        // not changed.
        if (bean != null && bean.code != 0 && bean.data == null) {
            ErrorHandler.handle(String.valueOf(bean.code));
            return;
        }
        // A null bean, or code 0 with no data, means no newer package is offered.
        if (bean == null || bean.data == null) {
            activity.updateDownloadState(1, null);
            if (fromUser) CustomToast.show(R.string.new_version, 2000);
            return;
        }
        activity.downloadFileBean = bean;
        activity.updateDownloadState(2, bean);
    }
}
