/*
 * Fixes the platform to Platform.COMMON and defines JSON_TYPE, a JSON media type string with a
 * UTF-8 charset. All request handling is inherited from HttpRequest.
 */
package com.cyderen.sdk.core.net.request;

import com.j2c.enhance.SoLoad295726598;

public abstract class RequestC extends HttpRequest {

    public static final String JSON_TYPE = "application/json; charset=utf-8";

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", RequestC.class);
    }

    public RequestC() {
    }

    @Override
    public String getPlatform() {
        return com.cyderen.sdk.core.constant.Platform.COMMON;
    }
}
