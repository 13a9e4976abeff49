/*
 * Builds one vertical row per dealer from asc_name and company_address, plus, when present, the
 * distance followed by the km_cn string.
 */
package org.calderel.teleri.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.calderel.teleri.R;
import org.calderel.teleri.bean.StoreReservationBean;

/**
 * 保养门店列表：每行门店名、地址和距离（公里）
 */
public class DealerListAdapter extends BaseAdapter {
    private final ArrayList<StoreReservationBean.SimpleDealerInfoDto> dealers;

    public DealerListAdapter(ArrayList<StoreReservationBean.SimpleDealerInfoDto> dealers) {
        // A null list becomes an empty one, so getCount gives 0; otherwise the caller's list is
        // used directly.
        this.dealers = dealers == null ? new ArrayList<StoreReservationBean.SimpleDealerInfoDto>() : dealers;
    }

    @Override
    public int getCount() {
        return dealers.size();
    }

    @Override
    public Object getItem(int position) {
        return dealers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StoreReservationBean.SimpleDealerInfoDto dealer = dealers.get(position);
        // Builds a new row on every call and ignores convertView, so each row shown creates fresh
        // views.
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        // Converts 12 dp to pixels using the screen density. For example, 12 × 2.0 gives 24 px,
        // and with a density of 1.33 the result 15.96 is cut to 15 by the int cast.
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        TextView name = new TextView(parent.getContext());
        name.setTextSize(16);
        // A fully opaque ARGB colour, with alpha 0xff.
        name.setTextColor(0xff333333);
        name.setText(dealer.asc_name);
        row.addView(name);
        TextView address = new TextView(parent.getContext());
        address.setText(dealer.company_address);
        row.addView(address);
        // Rows with no distance leave out the third line instead of showing an empty one. The
        // distance is joined as is, so a value "3.2" shows as 3.2 followed by the km_cn text.
        if (dealer.distance != null) {
            TextView distance = new TextView(parent.getContext());
            distance.setText(dealer.distance + parent.getContext().getString(R.string.km_cn));
            row.addView(distance);
        }
        return row;
    }
}
