package org.calderel.teleri.account.route;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.core.route.RouteHandler;
import org.calderel.teleri.core.route.RouteRequest;

/**
 * description：RouteHandler 统一采用handler 的方式实现
 */
public class AccountAHandler implements RouteHandler {

    static {
        // Class initialization runs this before any call to the native getUrl or execute.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", AccountAHandler.class);
    }

    @Override
    public native String getUrl();

    @Override
    public native boolean execute(RouteRequest route);
}
