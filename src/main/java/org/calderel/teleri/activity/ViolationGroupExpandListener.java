/*
 * When a group expands, it looks up that plate in sourceBean's statistics. Only if its details are
 * not loaded yet does it record the plate in requestedPlate and query its records.
 */
package org.calderel.teleri.activity;

import android.widget.ExpandableListView;

import org.calderel.teleri.bean.ViolationBean;

/**
 * 展开一个车牌：还没有它的违章记录时去取（当前类型，一页 100 条）
 */
class ViolationGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    private final ViolationQueryActivity activity;

    ViolationGroupExpandListener(ViolationQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        if (activity.sourceBean == null) return;
        // groupPosition is used directly as an index into sourceBean's recordstatistics list.
        ViolationBean.RecordstatisticsBean group = activity.sourceBean.data.recordstatistics.get(groupPosition);
        if (group.recordStatistcsDetailsData == null) {
            activity.requestedPlate = group.license_plate;
            // Uses the static queryType set by TypeSelectListener, so the type picked there
            // decides which records this query asks for.
            activity.queryViolationRecord(activity.buildQueryUrl(ViolationQueryActivity.queryType, "100", "1",
                    group.license_plate));
        }
    }
}
