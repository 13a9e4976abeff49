package org.calderel.teleri.account.route;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.core.route.RouteHandler;
import org.calderel.teleri.core.route.RouteRequest;

/**
 * description：绑定激活车辆页面（同时绑定车辆|激活）
 */
public class BindCarActivationHandler implements RouteHandler {

    static {
        // Class initialization runs this before any call to the native getUrl or execute.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarActivationHandler.class);
    }

    @Override
    public native String getUrl();

    @Override
    public native boolean execute(RouteRequest route);
}
