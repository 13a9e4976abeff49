/*
 * Shows each tip as one padded TextView whose text depends on its state. The tips list is kept by
 * reference with no null check, so the caller must pass a non-null list.
 */
package org.calderel.teleri.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.calderel.teleri.R;
import org.calderel.teleri.bean.DrivingTipsBean.DrivingTipsData;

import java.util.ArrayList;

/**
 * 驾驶小贴士：state 1 显示标题和内容，2 为加载中，3 为暂无贴士
 */
public class DrivingTipsAdapter extends BaseAdapter {
    private final ArrayList<DrivingTipsData> tips;

    public DrivingTipsAdapter(ArrayList<DrivingTipsData> tips) {
        this.tips = tips;
    }

    @Override
    public int getCount() {
        return tips.size();
    }

    @Override
    public Object getItem(int position) {
        return tips.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DrivingTipsData tip = tips.get(position);
        // convertView is ignored, and a new TextView is made on every call.
        TextView view = new TextView(parent.getContext());
        // The padding is in raw pixels, not dp.
        view.setPadding(48, 24, 48, 24);
        // Any state other than 2 or 3, including 1 and unknown values, shows subject and content
        // on two lines.
        if (tip.state == 2) {
            view.setText(R.string.driving_tips_loading);
        } else if (tip.state == 3) {
            view.setText(R.string.driving_tips_empty);
        } else {
            view.setText(tip.subject + "\n" + tip.content);
        }
        return view;
    }
}
