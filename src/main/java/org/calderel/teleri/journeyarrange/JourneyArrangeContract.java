/*
 * Pairs a view that receives journeys through showJourney with a presenter whose loadJourney
 * starts the load. loadJourney returns nothing, so results come back only through the view.
 */
package org.calderel.teleri.journeyarrange;

import java.util.List;

import org.calderel.teleri.base.BasePresenter;
import org.calderel.teleri.base.BaseView;

/**
 * Contract between the home page's journey card and JourneyArrangePresenter.
 */
public interface JourneyArrangeContract {

    interface View extends BaseView<Presenter> {

        void showJourney(List<JourneyArrangeBean> result, boolean hasCache, boolean list);
    }

    interface Presenter extends BasePresenter {

        void loadJourney();
    }
}
