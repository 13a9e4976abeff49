/*
 * Click handler for one cell of the trip album grid. In edit mode it toggles the cell's checked
 * state, keeps the activity's selection list in step, and refreshes the buttons and the grid.
 * Otherwise it finds the clicked file's index among the activity's media records by local path and
 * opens the detail page at that index.
 */
package org.calderel.teleri.activity;

import android.content.Intent;
import android.view.View;

import org.calderel.teleri.bean.MediaRecord;
import org.calderel.teleri.bean.MomentsGridData;

/**
 * 行程相册的一格：编辑时选中或取消选中；否则打开照片/视频详情，从这一张开始
 */
class ImageClickListener implements View.OnClickListener {
    private final SharedMomentsActivity.MomentsGridAdapter adapter;
    private final int position;
    private final String path;

    ImageClickListener(SharedMomentsActivity.MomentsGridAdapter adapter, int position, String path) {
        this.adapter = adapter;
        this.position = position;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        // The activity comes from the view's context, so the cell must be inflated in a
        // SharedMomentsActivity for the cast to hold.
        SharedMomentsActivity activity = (SharedMomentsActivity) v.getContext();
        if (activity.editMode) {
            MomentsGridData item = adapter.getItemAt(position);
            item.setChecked(!item.isChecked());
            // The list is updated after the toggle, so adding follows a check and removing follows
            // an uncheck.
            if (item.isChecked()) {
                activity.selectedItems.add(item);
            } else {
                activity.selectedItems.remove(item);
            }
            activity.updateButtons(activity.selectedItems);
            adapter.notifyDataSetChanged();
            return;
        }
        // The index defaults to 0, so a path missing from the records opens the detail at the
        // first item; for example, with records a, b and c, path b gives index 1.
        int current = 0;
        for (int i = 0; i < activity.mediaRecords.size(); i++) {
            MediaRecord record = activity.mediaRecords.get(i);
            if (path.equals(record.getLocalPath())) {
                current = i;
                break;
            }
        }
        // The start index comes from the record list order, not from the grid position.
        activity.startActivity(new Intent(activity, SharedMomentDetailActivity.class)
                .putExtra("track_id", activity.trackId)
                .putExtra("current_position", current));
    }
}
