/*
 * On every pull event, whatever the state or direction, sets the trip list header's last-updated
 * label to TimeUtils.now(), so the label tracks the most recent pull.
 */
package org.calderel.teleri.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.calderel.teleri.util.TimeUtils;

/** 行程页：下拉时在头部写上刷新时刻 */
class PullEventListener implements PullToRefreshBase.OnPullEventListener<ListView> {
    private final SharedInfoActivity activity;

    PullEventListener(SharedInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullEvent(PullToRefreshBase<ListView> refreshView, PullToRefreshBase.State state,
                            PullToRefreshBase.Mode direction) {
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(TimeUtils.now());
    }
}
