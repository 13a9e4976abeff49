/*
 * Lists the steps of a planned route, one row per step, each showing that step's instruction text
 * in the platform simple_list_item_1 layout.
 */
package org.calderel.teleri.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.calderel.teleri.bean.PathPlanBean;

import java.util.List;

/**
 * 路线的分段说明，一行一段
 */
public class PathPlanAdapter extends BaseAdapter {
    private final List<PathPlanBean> steps;

    public PathPlanAdapter(List<PathPlanBean> steps) {
        // The list is kept by reference, so changes the caller makes show only after the adapter
        // is told its data changed.
        this.steps = steps;
    }

    @Override
    public int getCount() {
        return steps.size();
    }

    @Override
    public PathPlanBean getItem(int position) {
        return steps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused as is; otherwise the one-line layout is inflated. The
        // cast relies on that layout's root being a TextView.
        TextView view = (TextView) (convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false));
        view.setText(getItem(position).instruction);
        return view;
    }
}
