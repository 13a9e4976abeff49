/*
 * Sets the line color of any view implementing TimelineView from a Timeline style model; a null
 * model or a missing view leaves the line unchanged.
 */
package org.calderel.teleri.ui.decorator;

import org.calderel.teleri.core.utils.ColorUtil;
import org.calderel.teleri.ui.model.style.Timeline;

public class TimelineDecorator extends BaseDecorator<TimelineDecorator.TimelineView, Timeline> {

    @Override
    public Class getStyleClass() {
        return Timeline.class;
    }

    @Override
    public void onStyle(Timeline model) {
        if (view == null) {
            return;
        }

        if (model != null) {
            view.setLineColor(ColorUtil.parseColor(model.getColor()));
        }
    }

    public interface TimelineView {
        void setLineColor(int lineColor);
    }
}
