/*
 * Click handler for one page of the trip detail photo pager; only pages whose path ends in .jpg or
 * .mp4 open the moment detail page for this trip.
 */
package org.calderel.teleri.activity;

import android.content.Intent;
import android.view.View;

/**
 * 行程详情里点一页：照片或视频打开大图/播放页，从这一张开始（起点、终点两页不算）
 */
class ItemClickListener implements View.OnClickListener {
    private final int position;
    private final String path;

    ItemClickListener(SharedDetailActivity.PhotoPagerAdapter adapter, int position, String path) {
        this.position = position;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        // Any other path ignores the click.
        if (!path.endsWith(".jpg") && !path.endsWith(".mp4")) {
            return;
        }
        SharedDetailActivity activity = (SharedDetailActivity) v.getContext();
        // The pager index is shifted down by one for the detail page's media list, so pager page 3
        // opens media item 2.
        activity.startActivity(new Intent(activity, SharedMomentDetailActivity.class)
                .putExtra("track_id", activity.trackId)
                .putExtra("current_position", position - 1));
    }
}
