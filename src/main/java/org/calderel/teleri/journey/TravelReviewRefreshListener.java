/*
 * On pull-to-refresh, calls the presenter's loadFirstData; unlike load-more, it does not check
 * canLoadMore.
 */
package org.calderel.teleri.journey;

import ultra.ptr.listener.OnRefreshListener;

class TravelReviewRefreshListener implements OnRefreshListener {

    private final TravelReviewFragment fragment;

    TravelReviewRefreshListener(TravelReviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.presenter.loadFirstData();
    }
}
