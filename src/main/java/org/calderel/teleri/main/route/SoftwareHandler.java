/*
 * Clears the per-VIN data map held by SoftwareDownloadUtils. The request data is not read.
 */
package org.calderel.teleri.main.route;

import org.calderel.teleri.core.route.RouteHandler;
import org.calderel.teleri.core.route.RouteRequest;
import org.calderel.teleri.utils.SoftwareDownloadUtils;

public class SoftwareHandler implements RouteHandler{
    @Override
    public boolean execute(RouteRequest routeRequest) {
        SoftwareDownloadUtils.getInstance().deleteVinDataMap();
        return true;
    }

    @Override
    public String getUrl() {
        return "zxq://main/software";
    }
}
