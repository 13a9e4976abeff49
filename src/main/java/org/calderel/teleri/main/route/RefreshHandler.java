/*
 * Asks the shared MainPresenter to refresh the car status. The request data and listener are not
 * used.
 */
package org.calderel.teleri.main.route;

import org.calderel.teleri.core.route.RouteHandler;
import org.calderel.teleri.core.route.RouteRequest;
import org.calderel.teleri.mainentrance.MainPresenter;

/**
 * 刷新车辆状态
 */
public class RefreshHandler implements RouteHandler {

    @Override
    public boolean execute(RouteRequest routeRequest) {
        MainPresenter.getInstance().refreshCarStatus();
        return true;
    }

    @Override
    public String getUrl() {
        return "zxq://main/refresh";
    }
}
