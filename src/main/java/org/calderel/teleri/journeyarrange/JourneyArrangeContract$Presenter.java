package org.calderel.teleri.journeyarrange;

import org.calderel.teleri.base.BasePresenter;

/**
 * This is paired with JourneyArrangeContract$View, whose BaseView type parameter is this
 * presenter.
 */
public interface JourneyArrangeContract$Presenter extends BasePresenter {

    void loadJourney();
}
