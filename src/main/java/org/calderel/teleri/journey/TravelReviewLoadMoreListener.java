/*
 * Passes load-more requests to the presenter only while the fragment's canLoadMore flag is set and
 * a presenter exists.
 */
package org.calderel.teleri.journey;

import ultra.ptr.listener.OnLoadMoreListener;

class TravelReviewLoadMoreListener implements OnLoadMoreListener {

    private final TravelReviewFragment fragment;

    TravelReviewLoadMoreListener(TravelReviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (fragment.canLoadMore && null != fragment.presenter) {
            fragment.presenter.loadMoreData();
        }
    }
}
