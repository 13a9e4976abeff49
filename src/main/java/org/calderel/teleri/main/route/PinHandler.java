/*
 * Starts a PIN check with PinCodeViewHelper and reports the outcome to the caller's listener.
 */
package org.calderel.teleri.main.route;

import org.calderel.teleri.core.base.PinViewInter;
import org.calderel.teleri.core.route.RouteHandler;
import org.calderel.teleri.core.route.RouteRequest;
import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.security.helper.PinCodeViewHelper;

/**
 * consider use PIN
 */
public class PinHandler implements RouteHandler {
    @Override
    public boolean execute(RouteRequest routeRequest) {
        PinCodeViewHelper pinCodeViewHelper = new PinCodeViewHelper(ContextPool.peek());
        // The listener must implement PinViewInter to receive the PIN callbacks. With any other
        // listener, or none, no check runs, but true is still returned.
        if(routeRequest.listener instanceof PinViewInter){
            pinCodeViewHelper.checkPinCode((PinViewInter)routeRequest.listener);
        }
        return true;
    }

    @Override
    public String getUrl() {
        return "zxq://main/pin";
    }
}
