/*
 * Handles the music order detail response. The loading dialog is closed first in every case, then
 * a failed request, missing body, unparsable JSON or absent data each end in a two-second
 * server-error toast. A good response is stored in orderData and passed to showOrderData.
 */
package org.calderel.teleri.activity;

import com.alibaba.fastjson.JSON;

import org.calderel.teleri.R;
import org.calderel.teleri.bean.PersonalCenterMusicBean;
import org.calderel.teleri.net.HttpPostTask;
import org.calderel.teleri.widget.CustomToast;

/**
 * 音乐订单详情的结果：关掉加载框，记下并显示订单
 */
class MusicOrderDetailCallback implements HttpPostTask.OnTaskFinishedListener {
    private final OrderDetailMusicActivity activity;

    MusicOrderDetailCallback(OrderDetailMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskFinished(int errorCode, String result, long requestTime) {
        activity.loadingDialog.dismiss();
        if (errorCode != HttpPostTask.SUCCESS_REQUEST || result == null) {
            CustomToast.show(R.string.request_server_error, 2000);
            return;
        }
        PersonalCenterMusicBean bean;
        try {
            bean = JSON.parseObject(result, PersonalCenterMusicBean.class);
        } catch (RuntimeException e) {
            bean = null;
        }
        if (bean != null && bean.data != null) {
            // Stored first, so the field already holds this order while showOrderData runs.
            activity.orderData = bean.data;
            activity.showOrderData(bean.data);
        } else {
            CustomToast.show(R.string.request_server_error, 2000);
        }
    }
}
