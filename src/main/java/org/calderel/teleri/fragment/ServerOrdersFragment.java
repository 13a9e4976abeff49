/*
 * Keeps all of AllOrdersFragment except ordersOf, which here returns the activity's in-service
 * orders, so this page starts from that subset.
 */
package org.calderel.teleri.fragment;

import java.util.ArrayList;

import org.calderel.teleri.activity.AllOrdersActivity;
import org.calderel.teleri.bean.PersonalCenterAllOrdersBean;

/**
 * “我的订单”的“服务中”页：与“全部”页一样的列表，一开始显示服务中的订单
 */
public class ServerOrdersFragment extends AllOrdersFragment {
    @Override
    protected ArrayList<PersonalCenterAllOrdersBean.PersonalCenterOrder> ordersOf(AllOrdersActivity activity) {
        return activity.getServerOrders();
    }
}
