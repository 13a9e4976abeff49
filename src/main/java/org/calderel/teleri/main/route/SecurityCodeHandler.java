/*
 * Marks in the app config that a new PV code must be fetched. Nothing else happens here.
 */
package org.calderel.teleri.main.route;

import org.calderel.teleri.ZXQApplication;
import org.calderel.teleri.core.route.RouteHandler;
import org.calderel.teleri.core.route.RouteRequest;

public class SecurityCodeHandler implements RouteHandler {
    @Override
    public boolean execute(RouteRequest routeRequest) {
        ZXQApplication.getConfig().setNeedGetPVCode(true);
        return true;
    }

    @Override
    public String getUrl() {
        return "zxq://main/securityError";
    }
}
