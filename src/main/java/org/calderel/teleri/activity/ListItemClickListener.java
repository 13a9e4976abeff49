/*
 * Item click handler shared by two lists, which picks its behavior by the activity it was built
 * with. On the trip page it opens the detail of the clicked TrackRecord, passing its id, its index
 * among the displayed records, and their count. On the help question list, every item opens the
 * same help page.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import org.calderel.teleri.bean.TrackRecord;
import org.calderel.teleri.util.AppContext;

/**
 * 点一个帮助问题：打开帮助页查看解答；点行程页的一条行程：打开这条行程的详情（照片、视频和地图）
 */
class ListItemClickListener implements AdapterView.OnItemClickListener {
    private final Activity activity;

    ListItemClickListener(SystemSettingHelpCentreList activity) {
        this.activity = activity;
    }

    ListItemClickListener(SharedInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // instanceof on the stored activity decides the branch.
        if (activity instanceof SharedInfoActivity) {
            Object item = parent.getItemAtPosition(position);
            // Positions that hold anything other than a TrackRecord do nothing.
            if (item instanceof TrackRecord) {
                SharedInfoActivity info = (SharedInfoActivity) activity;
                // The index is looked up in displayRecords rather than taken from position, which
                // may count header rows. indexOf gives -1 if the record is absent, and the index
                // is sent under the key psoition.
                Intent intent = new Intent(activity, SharedDetailActivity.class)
                        .putExtra("track_id", ((TrackRecord) item).getId())
                        .putExtra("psoition", info.displayRecords.indexOf(item))
                        .putExtra("total_track", info.displayRecords.size());
                activity.startActivity(intent);
            }
            return;
        }
        // The clicked position is not passed on, so every question opens the help page the same
        // way.
        AppContext.startActivity(activity, SystemSettingHelpCentre.class);
    }
}
