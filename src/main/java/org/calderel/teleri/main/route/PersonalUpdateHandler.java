/*
 * Asks the home page to refresh user info by sending the local broadcast
 * org.calderel.teleri.personal.update. Only receivers in this app process can get it.
 */
package org.calderel.teleri.main.route;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.calderel.teleri.core.route.RouteHandler;
import org.calderel.teleri.core.route.RouteRequest;
import org.calderel.teleri.core.utils.ContextPool;

/**
 * 首页用户信息刷新
 */
public class PersonalUpdateHandler implements RouteHandler {
    @Override
    public boolean execute(RouteRequest routeRequest) {
        // Any failure is printed and swallowed, so the route still reports true.
        try {
            Intent intent = new Intent("org.calderel.teleri.personal.update");
            LocalBroadcastManager.getInstance(ContextPool.peek()).sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public String getUrl() {
        return "zxq://main/personalUpdate";
    }
}
