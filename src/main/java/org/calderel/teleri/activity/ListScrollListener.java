/*
 * Scroll listener on the trip list. It shows the back-to-top button once the first visible row is
 * past row 0 and sets it to GONE when row 0 is back in view; scroll state changes are ignored.
 */
package org.calderel.teleri.activity;

import android.view.View;
import android.widget.AbsListView;

/** 行程页：滚离第一行时显示“回到顶部” */
class ListScrollListener implements AbsListView.OnScrollListener {
    private final SharedInfoActivity activity;

    ListScrollListener(SharedInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        activity.topButton.setVisibility(firstVisibleItem > 0 ? View.VISIBLE : View.GONE);
    }
}
