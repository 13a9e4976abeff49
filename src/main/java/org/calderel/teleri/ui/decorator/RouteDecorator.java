/*
 * Passes a Route style's color string to the decorated view through RouteView; a null style leaves
 * the view unchanged.
 */
package org.calderel.teleri.ui.decorator;

import org.calderel.teleri.ui.model.style.Route;

/**
 * 轨迹图Decorator
 */
public class RouteDecorator extends BaseDecorator<RouteDecorator.RouteView, Route> {

    @Override
    public Class getStyleClass() {
        return Route.class;
    }

    @Override
    public void onStyle(Route route) {
        if (view == null)
            return;

        if (route != null)
            view.setColor(route.getColor());
    }

    /**
     * Contract the decorated view must implement; it receives the raw color string taken from the
     * style.
     */
    public interface RouteView {
        void setColor(String color);
    }
}
