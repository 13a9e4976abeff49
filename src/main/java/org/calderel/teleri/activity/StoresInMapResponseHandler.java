/*
 * Parses the in-map store response into a StoreReservationBean and passes it to updateStoreList.
 */
package org.calderel.teleri.activity;

import com.alibaba.fastjson.JSON;

import org.calderel.teleri.bean.StoreReservationBean;
import org.calderel.teleri.net.HttpPostTask;

/**
 * 地图可视范围内的门店：交给页面画附近门店的标注
 */
class StoresInMapResponseHandler implements HttpPostTask.OnTaskFinishedListener {
    private final StoreResvervationAllInMapActivity activity;

    StoresInMapResponseHandler(StoreResvervationAllInMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskFinished(int errorCode, String result, long requestTime) {
        // Failed requests, null bodies and responses that arrive after the activity began
        // finishing are dropped without any message.
        if (errorCode != HttpPostTask.SUCCESS_REQUEST || result == null || activity.isFinishing()) return;
        try {
            activity.updateStoreList(JSON.parseObject(result, StoreReservationBean.class));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
