/*
 * Opens NoNetworkActivity and gives it both the caller's data and a way back to the caller's
 * listener.
 */
package org.calderel.teleri.main.route;

import android.content.Intent;

import org.calderel.teleri.activity.NoNetworkActivity;
import org.calderel.teleri.core.route.RouteHandler;
import org.calderel.teleri.core.route.RouteRequest;
import org.calderel.teleri.core.route.Router;
import org.calderel.teleri.core.utils.ContextPool;

public class NoNetworkHandler implements RouteHandler {
    @Override
    public boolean execute(RouteRequest routeRequest) {
        Intent intent = new Intent(ContextPool.peek(), NoNetworkActivity.class);
        // A listener object cannot travel in an Intent, so it stays with Router and only the id
        // from pushListener goes along as route_listener_id. CarSecureHandler depends on this to
        // get its retry result.
        intent.putExtra("route_listener_id", Router.pushListener(routeRequest.listener));
        intent.putExtra("route_data", routeRequest.data);
        ContextPool.peek().startActivity(intent);
        return true;
    }

    @Override
    public String getUrl() {
        return "zxq://main/noNetwork";
    }
}
