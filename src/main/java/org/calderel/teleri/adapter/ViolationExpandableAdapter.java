/*
 * Backs an ExpandableListView of traffic violations. Each group is one entry of the bean's record
 * statistics, showing plate, count, fine and points, and its children are that entry's violation
 * records. groups() and children() walk the nested bean on every call and turn any missing level
 * into an empty list, so counts drop to zero instead of throwing. Rows are plain TextViews built
 * from the list view's context, ids are positions declared unstable, and children cannot be
 * selected.
 */
package org.calderel.teleri.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.calderel.teleri.R;
import org.calderel.teleri.bean.RecordStatistcsDetailsBean.RecordStatistcsDetailsData.ViolationRecordDetails;
import org.calderel.teleri.bean.ViolationBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 违章查询：每个车牌一组（车牌、条数、罚款、扣分），展开后每条违章一行
 */
public class ViolationExpandableAdapter extends BaseExpandableListAdapter {
    private final ExpandableListView listView;
    private final ViolationBean bean;

    public ViolationExpandableAdapter(ExpandableListView listView, ViolationBean bean) {
        this.listView = listView;
        this.bean = bean;
    }

    private List<ViolationBean.RecordstatisticsBean> groups() {
        // Any null link in bean, data or recordstatistics yields an immutable empty list, so
        // getGroupCount returns 0.
        if (bean == null || bean.data == null || bean.data.recordstatistics == null) return Collections.emptyList();
        return bean.data.recordstatistics;
    }

    /**
     * The group is looked up by position, so it must lie within groups(). A group without details
     * or records yields a new empty list and therefore zero children.
     */
    private List<ViolationRecordDetails> children(int group) {
        ViolationBean.RecordstatisticsBean g = groups().get(group);
        if (g.recordStatistcsDetailsData == null || g.recordStatistcsDetailsData.violationRecordList == null) {
            return new ArrayList<ViolationRecordDetails>();
        }
        return g.recordStatistcsDetailsData.violationRecordList;
    }

    @Override
    public int getGroupCount() {
        return groups().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return children(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups().get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only childPosition is used, so child ids repeat across groups.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViolationBean.RecordstatisticsBean g = groups().get(groupPosition);
        TextView view = new TextView(listView.getContext());
        // Padding is in raw pixels; children use 72 on the left against 48 here, so they sit
        // indented under their group.
        view.setPadding(48, 24, 24, 24);
        // Fields are joined by two spaces, with a yen sign before the fine. For example, total_num
        // 3, total_money 200 and total_fen 6 give "<plate>  3  ¥200  6".
        view.setText(g.license_plate + "  " + g.total_num + "  ¥" + g.total_money + "  " + g.total_fen);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        ViolationRecordDetails record = children(groupPosition).get(childPosition);
        TextView view = new TextView(listView.getContext());
        view.setPadding(72, 16, 24, 16);
        // A record flagged noViolation shows the no_violation string resource in place of its
        // fields.
        if (record.noViolation) {
            view.setText(R.string.no_violation);
        } else {
            // Builds two lines: date and area first, then the act, the fine after a yen sign, and
            // the points.
            view.setText(record.spi_date + "  " + record.area + "\n" + record.act + "  ¥" + record.money + "  " + record.fen);
        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Violation rows are not selectable, so the list treats them as display only.
        return false;
    }
}
