/*
 * Sends the user to the login page through ZXQUtils.gotoLogin, ignoring any route data and
 * listener.
 */
package org.calderel.teleri.main.route;

import org.calderel.teleri.core.route.RouteHandler;
import org.calderel.teleri.core.route.RouteRequest;
import org.calderel.teleri.utils.ZXQUtils;

/**
 * 跳转到登录页面
 */
public class GotoLoginHandler implements RouteHandler {
    @Override
    public boolean execute(RouteRequest routeRequest) {
        ZXQUtils.gotoLogin();
        return true;
    }

    @Override
    public String getUrl() {
        return "zxq://main/login";
    }
}
