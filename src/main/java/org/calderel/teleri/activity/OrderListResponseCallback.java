/*
 * Handles one page of the per-category order list: it closes the loading dialog if shown, ends the
 * pull refresh, records the request mode, and passes the parsed orders, or null when the body is
 * missing, unparsable or has no data, to showOrders.
 */
package org.calderel.teleri.activity;

import com.alibaba.fastjson.JSON;

import org.calderel.teleri.bean.PersonalCenterAllOrdersBean;
import org.calderel.teleri.net.HttpPostTask;

/**
 * 按业务看订单的一页结果：收起加载框和下拉，按请求方式（刷新、第一页、更多）交给页面显示
 */
class OrderListResponseCallback implements HttpPostTask.OnTaskFinishedListener {
    private final PersonalCenterShowSelectedOrderActivity activity;
    private final int mode;

    OrderListResponseCallback(PersonalCenterShowSelectedOrderActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onTaskFinished(int errorCode, String result, long requestTime) {
        if (activity.loadingDialog11 != null && activity.loadingDialog11.isShowing()) activity.loadingDialog11.dismiss();
        activity.orderListView.onRefreshComplete();
        // requestMode is overwritten with this callback's own mode, so showOrders sees the mode of
        // the request that actually returned even if another pull set it since.
        activity.requestMode = mode;
        PersonalCenterAllOrdersBean bean = null;
        // errorCode is not consulted; any non-null body is parsed.
        if (result != null) {
            try {
                bean = JSON.parseObject(result, PersonalCenterAllOrdersBean.class);
            } catch (RuntimeException e) {
                bean = null;
            }
        }
        activity.showOrders(bean == null || bean.data == null ? null : bean.data.orders);
    }
}
