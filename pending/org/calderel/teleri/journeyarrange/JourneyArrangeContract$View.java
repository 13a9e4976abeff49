package org.calderel.teleri.journeyarrange;

import java.util.List;

import org.calderel.teleri.base.BaseView;

/**
 * The view is bound to the presenter type through BaseView's type parameter.
 */
public interface JourneyArrangeContract$View extends BaseView<JourneyArrangeContract$Presenter> {

    void showJourney(List<JourneyArrangeBean> result, boolean hasCache, boolean list);
}
