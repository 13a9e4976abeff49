/*
 * Told when a page request ends, and whether no pages remain.
 */
package org.calderel.teleri.journey.presenter.viewinter;

public interface TravelReviewInter {

  void requestFinish(boolean isBottom);
}
