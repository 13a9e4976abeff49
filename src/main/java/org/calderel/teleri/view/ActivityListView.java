/*
 * Builds a vertical list with one unchecked CheckBox per promotion activity and reports which
 * activities were checked. Box i always stands for activity i. The two getters walk the boxes in
 * order and return the matching ids or names.
 */
package org.calderel.teleri.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import java.util.ArrayList;

import org.calderel.teleri.bean.PromotionBean;
import org.calderel.teleri.util.AppContext;

/**
 * 门店详情里的活动列表：每个活动一个勾选框，勾上的活动随预约一起提交
 */
public class ActivityListView {
    private final ArrayList<PromotionBean.ActivityData> activities;
    private final ArrayList<CheckBox> boxes = new ArrayList<CheckBox>();
    private final LinearLayout view;

    public ActivityListView(ArrayList<PromotionBean.ActivityData> activities) {
        this.activities = activities;
        // The views are made from the application context held by AppContext, not from an
        // Activity.
        view = new LinearLayout(AppContext.getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        for (PromotionBean.ActivityData activity : activities) {
            CheckBox box = new CheckBox(AppContext.getContext());
            box.setText(activity.activity_name);
            // Boxes are added in the same order as activities. That shared index is how the
            // getters map a box back to its activity.
            boxes.add(box);
            view.addView(box);
        }
    }

    public View getView() {
        return view;
    }

    public ArrayList<String> getSelectedIds() {
        ArrayList<String> ids = new ArrayList<String>();
        for (int i = 0; i < boxes.size(); i++) {
            // For example, if boxes 0 and 2 are checked, the result is the ids of activities 0 and
            // 2, in that order.
            if (boxes.get(i).isChecked()) ids.add(activities.get(i).activity_id);
        }
        return ids;
    }

    public ArrayList<String> getSelectedNames() {
        ArrayList<String> names = new ArrayList<String>();
        for (int i = 0; i < boxes.size(); i++) {
            // Same walk as getSelectedIds, but it collects names instead of ids.
            if (boxes.get(i).isChecked()) names.add(activities.get(i).activity_name);
        }
        return names;
    }
}
