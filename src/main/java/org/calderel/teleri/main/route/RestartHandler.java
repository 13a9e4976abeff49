/*
 * Restarts the app through RestartAPPTool with the current context. The route data and listener
 * play no part.
 */
package org.calderel.teleri.main.route;

import org.calderel.teleri.core.route.RouteHandler;
import org.calderel.teleri.core.route.RouteRequest;
import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.utils.RestartAPPTool;

/**
 * 重启应用
 */
public class RestartHandler implements RouteHandler {
    @Override
    public boolean execute(RouteRequest routeRequest) {
        RestartAPPTool.restartAPP(true,ContextPool.peek(), 1000);
        return true;
    }

    @Override
    public String getUrl() {
        return "zxq://main/restart";
    }
}
