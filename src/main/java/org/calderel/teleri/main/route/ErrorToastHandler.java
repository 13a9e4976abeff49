/*
 * Shows the route data as a toast.
 */
package org.calderel.teleri.main.route;

import android.text.TextUtils;

import org.calderel.teleri.core.route.RouteHandler;
import org.calderel.teleri.core.route.RouteRequest;
import org.calderel.teleri.ui.utils.AppUtils;

public class ErrorToastHandler implements RouteHandler {
    @Override
    public boolean execute(RouteRequest routeRequest) {
        // Null or empty data shows nothing, yet the request still counts as handled.
        if(!TextUtils.isEmpty(routeRequest.data)) {
            AppUtils.showToast(routeRequest.data);
        }
        return true;
    }

    @Override
    public String getUrl() {
        return "zxq://main/errorToast";
    }
}
