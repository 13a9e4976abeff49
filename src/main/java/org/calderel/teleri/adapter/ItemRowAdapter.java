package org.calderel.teleri.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 保养订单的预约项目：每行最多三项，各占三分之一宽
 */
public class ItemRowAdapter extends BaseAdapter {
    private final ArrayList<String[]> rows;

    public ItemRowAdapter(ArrayList<String[]> rows) {
        this.rows = rows == null ? new ArrayList<String[]>() : rows;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (String item : rows.get(position)) {
            TextView text = new TextView(parent.getContext());
            text.setText(item);
            row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        return row;
    }
}
