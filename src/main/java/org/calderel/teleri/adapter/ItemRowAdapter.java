/*
 * Lays out each String[] as a horizontal row. Every item gets layout weight 1 against a fixed
 * weight sum of 3, so each cell takes one third of the width.
 */
package org.calderel.teleri.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 保养订单的预约项目、救援服务商的服务项目：每行最多三项，各占三分之一宽
 */
public class ItemRowAdapter extends BaseAdapter {
    private final ArrayList<String[]> rows;
    private final boolean centered;

    public ItemRowAdapter(ArrayList<String[]> rows) {
        // The one-argument form leaves each cell's gravity unset.
        this(rows, false);
    }

    /** centered：每项在自己的三分之一里居中（救援服务商的服务项目） */
    public ItemRowAdapter(ArrayList<String[]> rows, boolean centered) {
        // A null list becomes an empty one, so getCount gives 0.
        this.rows = rows == null ? new ArrayList<String[]>() : rows;
        this.centered = centered;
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
        // The sum is fixed at 3 rather than the item count, so short rows leave space: two items
        // fill two thirds, and one item fills one third.
        row.setWeightSum(3f);
        for (String item : rows.get(position)) {
            TextView text = new TextView(parent.getContext());
            text.setText(item);
            if (centered) text.setGravity(android.view.Gravity.CENTER);
            // Width 0 with weight 1 lets the weight alone set each cell's width, so the text
            // length does not change the split.
            row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        return row;
    }
}
