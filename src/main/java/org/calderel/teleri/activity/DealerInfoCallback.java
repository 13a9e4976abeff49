/*
 * Handles the store-detail response. Unless the page is closing, it dismisses the loading dialog
 * and parses the JSON. On success it stores the dealer info on the activity and renders it; any
 * failure ends in a data-error toast.
 */
package org.calderel.teleri.activity;

import com.alibaba.fastjson.JSON;

import org.calderel.teleri.R;
import org.calderel.teleri.bean.StoreDetailBean;
import org.calderel.teleri.net.HttpPostTask;
import org.calderel.teleri.widget.CustomToast;

/**
 * 门店信息：收起加载框，记下并显示；取不到时提示
 */
class DealerInfoCallback implements HttpPostTask.OnTaskFinishedListener {
    private final StoreDetailActivity activity;

    DealerInfoCallback(StoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskFinished(int errorCode, String result, long requestTime) {
        // A page that is already finishing is left alone, so the dialog and views of a closing
        // activity are not touched.
        if (activity.isFinishing()) return;
        activity.loadingDialog12.dismiss();
        StoreDetailBean bean = null;
        if (errorCode == HttpPostTask.SUCCESS_REQUEST && result != null) {
            try {
                bean = JSON.parseObject(result, StoreDetailBean.class);
            } catch (RuntimeException e) {
                bean = null;
            }
        }
        // A request failure, a parse failure, and a response without data or dealer_info all lead
        // to this one toast.
        if (bean == null || bean.data == null || bean.data.dealer_info == null) {
            CustomToast.show(R.string.get_data_error, 2);
            return;
        }
        // The dealer is kept on the activity as well as shown.
        activity.dealerInfo = bean.data.dealer_info;
        activity.showDealerInfo(bean.data.dealer_info);
    }
}
