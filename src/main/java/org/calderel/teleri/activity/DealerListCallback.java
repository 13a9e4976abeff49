/*
 * Handles one page of maintenance stores. It ends the loading and pull-refresh indicators and
 * records which load mode produced this response. It then parses the JSON and gives the store list
 * to the page; on failure it shows the empty state unless the mode is 2.
 */
package org.calderel.teleri.activity;

import com.alibaba.fastjson.JSON;

import org.calderel.teleri.bean.StoreReservationBean;
import org.calderel.teleri.net.HttpPostTask;

/**
 * 一页保养门店：收起加载框和下拉，按加载方式（首次/选择、下拉刷新、上拉更多）交给页面显示；失败时显示空页
 */
class DealerListCallback implements HttpPostTask.OnTaskFinishedListener {
    private final StoreReservationActivity activity;
    private final int loadMode;

    DealerListCallback(StoreReservationActivity activity, int loadMode) {
        this.activity = activity;
        this.loadMode = loadMode;
    }

    @Override
    public void onTaskFinished(int errorCode, String result, long requestTime) {
        activity.dismissLoading();
        activity.storeListView.onRefreshComplete();
        // The mode is written to the activity before parsing, so later page code sees the mode of
        // the response that just arrived, even when it failed.
        activity.loadMode = loadMode;
        StoreReservationBean bean = null;
        if (errorCode == HttpPostTask.SUCCESS_REQUEST && result != null) {
            try {
                bean = JSON.parseObject(result, StoreReservationBean.class);
            } catch (RuntimeException e) {
                bean = null;
            }
        }
        if (bean == null || bean.data == null) {
            // Mode 2 skips the empty state and leaves the current list as it is; every other mode
            // shows the empty state on failure.
            if (loadMode != 2) activity.showEmptyState();
            return;
        }
        // dealer_infos is passed as is and may be null or empty here.
        activity.showDealers(bean.data.dealer_infos);
    }
}
