/*
 * Feeds an adapter-backed list of maintenance records. Each row is a vertical LinearLayout built
 * in code, with a title line joining the record's date and mileage, then one text line for each
 * replaced part. A null list is replaced by an empty one, so the count is zero.
 */
package org.calderel.teleri.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.calderel.teleri.bean.MaintainHistoryBean;

import java.util.ArrayList;

/**
 * 保养历史：每条一行日期和里程，下面列出更换的零件
 */
public class MaintainHistoryAdapter extends BaseAdapter {
    private final ArrayList<MaintainHistoryBean.MaintainHistoryDto> items;

    public MaintainHistoryAdapter(ArrayList<MaintainHistoryBean.MaintainHistoryDto> items) {
        this.items = items == null ? new ArrayList<MaintainHistoryBean.MaintainHistoryDto>() : items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MaintainHistoryBean.MaintainHistoryDto item = items.get(position);
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(parent.getContext());
        // Date and mileage are joined by two spaces. Java string concatenation prints a null field
        // as the text "null".
        title.setText(item.maintain_date + "  " + item.maintain_mileage);
        row.addView(title);
        // A record without a parts list shows only its title line.
        if (item.parts_history_list != null) {
            for (MaintainHistoryBean.PartsHistroyDto part : item.parts_history_list) {
                TextView text = new TextView(parent.getContext());
                text.setText(part.parts_type_name);
                row.addView(text);
            }
        }
        return row;
    }
}
