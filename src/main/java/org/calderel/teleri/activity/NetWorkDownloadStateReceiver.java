/*
 * Receives download broadcasts and turns each action into a call on the update activity. Any
 * DownloadFileBean in the extra replaces the activity's copy first, so each state update passes
 * the latest bean. The five download actions map to state codes 3, 2, 4, 5 and 7 for
 * updateDownloadState, and two others show or hide the loading view.
 */
package org.calderel.teleri.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.calderel.teleri.bean.DownloadFileBean;

/**
 * 下载服务的广播：按动作刷新升级界面（开始成功 3、开始失败 2、进度 4、暂停 5、完成 7），
 * 带来的软件包信息（extra "downloadFileBean"）替换界面上的；显示、关闭加载框
 */
class NetWorkDownloadStateReceiver extends BroadcastReceiver {
    private final SoftwareUpdateActivity activity;

    NetWorkDownloadStateReceiver(SoftwareUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        DownloadFileBean bean = intent.getParcelableExtra("downloadFileBean");
        // A broadcast without the extra keeps the previous bean, so states are still reported with
        // the last known info.
        if (bean != null) activity.downloadFileBean = bean;
        // String.valueOf turns a null action into "null", which falls to default instead of the
        // string switch throwing a NullPointerException.
        String action = String.valueOf(intent.getAction());
        switch (action) {
            case "action_download_start_success":
                activity.updateDownloadState(3, activity.downloadFileBean);
                break;
            case "action_download_start_failed":
                activity.updateDownloadState(2, activity.downloadFileBean);
                break;
            case "action_download_update":
                activity.updateDownloadState(4, activity.downloadFileBean);
                break;
            case "action_download_pause":
                activity.updateDownloadState(5, activity.downloadFileBean);
                break;
            case "action_download_finish":
                activity.updateDownloadState(7, activity.downloadFileBean);
                break;
            case "action_download_show_dialog":
                activity.showLoading();
                break;
            case "action_download_dismiss_dialog":
                activity.hideLoading();
                break;
            // Unknown actions are ignored.
            default:
                break;
        }
    }
}
