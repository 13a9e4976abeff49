package org.calderel.teleri.account.route;

import android.content.Context;
import android.content.Intent;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.core.route.RouteHandler;
import org.calderel.teleri.core.route.RouteRequest;
import org.calderel.teleri.core.route.Router;
import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.login.BindCarActivationActivity;

/**
 * description：绑定激活车辆页面（同时绑定车辆|激活）
 */
public class BindCarActivationHandler implements RouteHandler {

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarActivationHandler.class);
    }

    @Override
    public String getUrl() {
        return "zxq://account/bind_car_activation";
    }

    @Override
    public boolean execute(RouteRequest route) {
        // 激活提示页，确认或返回的结果经 Router.onResult 交回 listener
        Context context = ContextPool.peek();
        // The listener id travels in the route_listener_id extra. Returning true only means the
        // screen was started, not that any result has arrived.
        context.startActivity(new Intent(context, BindCarActivationActivity.class).putExtra("data", route.data)
                .putExtra("route_listener_id", Router.pushListener(route.listener)));
        return true;
    }
}
