/*
 * Keeps all of AllOrdersFragment except ordersOf, which here returns the activity's reservation
 * orders, so this page starts from that subset of the list.
 */
package org.calderel.teleri.fragment;

import java.util.ArrayList;

import org.calderel.teleri.activity.AllOrdersActivity;
import org.calderel.teleri.bean.PersonalCenterAllOrdersBean;

/**
 * “我的订单”的“预约”页：与“全部”页一样的列表，一开始显示预约的订单
 */
public class ReservationOrdersFragment extends AllOrdersFragment {
    @Override
    protected ArrayList<PersonalCenterAllOrdersBean.PersonalCenterOrder> ordersOf(AllOrdersActivity activity) {
        return activity.getReservationOrders();
    }
}
