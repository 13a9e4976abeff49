package org.calderel.teleri.account.route;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.core.route.RouteHandler;
import org.calderel.teleri.core.route.RouteRequest;

public class OemBindAuthCarHandler implements RouteHandler {

    static {
        // Class initialization runs this before any call to the native execute or getUrl.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", OemBindAuthCarHandler.class);
    }

    @Override
    public native boolean execute(RouteRequest route);

    @Override
    public native String getUrl();
}
