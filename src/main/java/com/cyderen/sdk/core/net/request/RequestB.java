/*
 * Fixes the platform to Platform.B for subclasses such as OemRequest. prepare, the subscribe
 * overloads and every other default come unchanged from HttpRequest.
 */
package com.cyderen.sdk.core.net.request;

import com.cyderen.sdk.core.annotation.NotProguard;
import com.j2c.enhance.SoLoad295726598;

@NotProguard
public abstract class RequestB extends HttpRequest {

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", RequestB.class);
    }

    public RequestB() {
    }

    @Override
    public String getPlatform() {
        return com.cyderen.sdk.core.constant.Platform.B;
    }
}
