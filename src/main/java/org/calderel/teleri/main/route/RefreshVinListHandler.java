/*
 * Starts a reload of the user's VIN list from the server through the shared MainPresenter.
 */
package org.calderel.teleri.main.route;

import org.calderel.teleri.core.route.RouteHandler;
import org.calderel.teleri.core.route.RouteRequest;
import org.calderel.teleri.executor.inter.ErrorCallBack;
import org.calderel.teleri.mainentrance.MainPresenter;

/**
 * 刷新用户下vin 列表反馈
 */
public class RefreshVinListHandler implements RouteHandler {
    @Override
    public boolean execute(RouteRequest routeRequest) {
        // Both callbacks are empty, so the caller gets no result. True is returned as soon as the
        // request has been started.
        MainPresenter.getInstance().refreshVinFromServer(new ErrorCallBack() {
            @Override
            public void directResponse(String data) {

            }

            @Override
            public void onError() {

            }
        });

        return true;
    }

    @Override
    public String getUrl() {
        return "zxq://main/refreshVinList";
    }
}
