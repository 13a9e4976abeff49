/*
 * Handles one page of the all-orders list. After closing any visible loading dialog and ending the
 * pull refresh, it parses the JSON and returns early if parsing fails or orders are missing.
 * Otherwise, unless status is 2, the four activity lists are cleared; the new orders are then
 * appended and sorted into the status lists, and the fragments at indices 8 to 11 receive the all,
 * reservation, service and pay lists.
 */
package org.calderel.teleri.activity;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import org.calderel.teleri.bean.PersonalCenterAllOrdersBean;
import org.calderel.teleri.fragment.AllOrdersFragment;
import org.calderel.teleri.fragment.FragmentFactory;

/**
 * “我的订单”一页订单的结果：收起加载框或下拉；首次和刷新时换掉已有订单、加载更多时接在后面，
 * 按状态分到预约、服务中、待支付，四页各自显示
 */
class OrderListRequestCallback implements org.calderel.teleri.net.HttpPostTask.OnTaskFinishedListener {
    private final AllOrdersActivity activity;
    private final PullToRefreshListView listView;
    /**
     * status selects the merge rule: 2 appends to the current lists, any other value replaces
     * them.
     */
    private final int status;

    OrderListRequestCallback(AllOrdersActivity activity, PullToRefreshListView listView, int status) {
        this.activity = activity;
        this.listView = listView;
        this.status = status;
    }

    @Override
    public void onTaskFinished(int errorCode, String result, long requestTime) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) activity.loadingDialog.dismiss();
        if (listView != null) listView.onRefreshComplete();
        PersonalCenterAllOrdersBean bean = null;
        // Only the body is checked here: any non-null result is parsed whatever errorCode says.
        if (result != null) {
            try {
                bean = JSON.parseObject(result, PersonalCenterAllOrdersBean.class);
            } catch (RuntimeException e) {
                bean = null;
            }
        }
        // Returning early leaves all four lists and fragments untouched, so a failed page keeps
        // the orders already shown.
        if (bean == null || bean.data == null || bean.data.orders == null) return;
        ArrayList<PersonalCenterAllOrdersBean.PersonalCenterOrder> orders = bean.data.orders;
        if (status != 2) {
            activity.allOrders.clear();
            activity.reservationOrders.clear();
            activity.serverOrders.clear();
            activity.payOrders.clear();
        }
        activity.allOrders.addAll(orders);
        // Only the new page is sorted. Example: with 10 orders shown and an appended page of 5,
        // allOrders becomes 15 and each status list gains only its share of the 5.
        activity.sortOrdersByStatus(orders);
        ((AllOrdersFragment) FragmentFactory.getFragment(8)).setOrders(activity.getAllOrders());
        ((AllOrdersFragment) FragmentFactory.getFragment(9)).setOrders(activity.getReservationOrders());
        ((AllOrdersFragment) FragmentFactory.getFragment(10)).setOrders(activity.getServerOrders());
        ((AllOrdersFragment) FragmentFactory.getFragment(11)).setOrders(activity.getPayOrders());
    }
}
