/*
 * Adapts a list of activity names to one TextView per row.
 */
package org.calderel.teleri.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 提交保养预约时参加的活动：每行一个活动名
 */
public class ActivityNameAdapter extends BaseAdapter {
    private final ArrayList<String> names;

    public ActivityNameAdapter(ArrayList<String> names) {
        // A null list becomes an empty one, so getCount returns 0. A non-null list is kept by
        // reference, so changes the caller makes show after notifyDataSetChanged.
        this.names = names == null ? new ArrayList<String>() : names;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is a TextView; otherwise a new TextView is made.
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        text.setText(names.get(position));
        return text;
    }
}
