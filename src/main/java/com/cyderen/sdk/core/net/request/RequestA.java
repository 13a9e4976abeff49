package com.cyderen.sdk.core.net.request;

import com.cyderen.sdk.core.annotation.NotProguard;
import com.j2c.enhance.SoLoad295726598;

/**
 * HttpRequest whose getUrl and getPlatform are native; subclasses still supply the API name and
 * parameters.
 */
@NotProguard
public abstract class RequestA extends HttpRequest {

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", RequestA.class);
    }

    @Override
    public native String getUrl();

    @Override
    public native String getPlatform();

    public native String findDataField();

    public native String getTokenA();
}
