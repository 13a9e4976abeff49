/*
 * Shows the user's orders as rows built in code. Each row is a vertical LinearLayout with a dark
 * title line holding the business title, then a lighter detail line with the store name and price.
 * The constructor's context is used for every view and for converting the padding to pixels, and a
 * null order list is treated as empty.
 */
package org.calderel.teleri.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.calderel.teleri.bean.PersonalCenterAllOrdersBean;

/**
 * 旧版“我的订单”列表：每行是订单的业务名、门店和总价（行在代码里搭，没有条目布局）
 */
public class PersonalCenterOrderAdapter extends BaseAdapter {
    private final ArrayList<PersonalCenterAllOrdersBean.PersonalCenterOrder> orders;
    private final Context context;

    public PersonalCenterOrderAdapter(ArrayList<PersonalCenterAllOrdersBean.PersonalCenterOrder> orders,
            Context context) {
        this.orders = orders == null ? new ArrayList<PersonalCenterAllOrdersBean.PersonalCenterOrder>() : orders;
        this.context = context;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PersonalCenterAllOrdersBean.PersonalCenterOrder order = orders.get(position);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        // 12dp of padding is converted to pixels by screen density and truncated by the int cast.
        // For example, density 2.75 gives 33 px on every side.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setTextColor(Color.parseColor("#333333"));
        title.setText(order.business_title);
        TextView detail = new TextView(context);
        detail.setTextColor(Color.parseColor("#666666"));
        // A null store name or price is left out rather than printed as "null". The two spaces
        // follow only a present store name, so store null and price "88" give just "88".
        detail.setText((order.store_name == null ? "" : order.store_name + "  ")
                + (order.price == null ? "" : order.price));
        row.addView(title);
        row.addView(detail);
        return row;
    }
}
