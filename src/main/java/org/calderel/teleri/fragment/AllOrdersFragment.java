/*
 * List page of the my-orders screen that works only inside AllOrdersActivity, as its view creation
 * casts the host to it. The host supplies the first orders through ordersOf, which subclasses
 * override to pick their own subset, and it handles both pull-down refresh and pull-up load-more,
 * receiving the list view to work on. New results come back through setOrders, which rebuilds the
 * adapter.
 */
package org.calderel.teleri.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import org.calderel.teleri.activity.AllOrdersActivity;
import org.calderel.teleri.adapter.PersonalCenterOrderAdapter;
import org.calderel.teleri.bean.PersonalCenterAllOrdersBean;

/**
 * “我的订单”的“全部”页：订单列表，下拉刷新、上拉加载更多交给 AllOrdersActivity；
 * 预约、服务中、待支付三页只换成各自的订单
 */
public class AllOrdersFragment extends Fragment {
    private PullToRefreshListView listView;
    private ArrayList<PersonalCenterAllOrdersBean.PersonalCenterOrder> orders =
            new ArrayList<PersonalCenterAllOrdersBean.PersonalCenterOrder>();

    /** 本页一开始显示的订单 */
    protected ArrayList<PersonalCenterAllOrdersBean.PersonalCenterOrder> ordersOf(AllOrdersActivity activity) {
        return activity.getAllOrders();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final AllOrdersActivity activity = (AllOrdersActivity) getActivity();
        listView = new PullToRefreshListView(activity);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                activity.onRefresh(listView);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                activity.onLoadMore(listView);
            }
        });
        // Copies the host's list so this page's adapter does not share it with the activity.
        setOrders(new ArrayList<PersonalCenterAllOrdersBean.PersonalCenterOrder>(ordersOf(activity)));
        return listView;
    }

    /** 换上一组订单（加载完或筛选后） */
    public void setOrders(ArrayList<PersonalCenterAllOrdersBean.PersonalCenterOrder> orders) {
        // A null list becomes empty, so the adapter never gets null.
        this.orders = orders == null ? new ArrayList<PersonalCenterAllOrdersBean.PersonalCenterOrder>() : orders;
        // Before onCreateView or once detached, only the field changes; onCreateView later
        // replaces it with a copy from ordersOf.
        if (listView != null && getActivity() != null) {
            listView.setAdapter(new PersonalCenterOrderAdapter(this.orders, getActivity()));
        }
    }
}
