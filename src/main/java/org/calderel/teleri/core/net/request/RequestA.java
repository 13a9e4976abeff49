/*
 * Base for HttpRequest subclasses sent to the gateway URL from BMSdkConfig under the Platform.A
 * constant.
 */
package org.calderel.teleri.core.net.request;

import com.cyderen.sdk.core.net.request.HttpRequest;
import com.cyderen.sdk.core.BMSdkConfig;
import com.cyderen.sdk.core.constant.Platform;
import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.core.annotation.NotProguard;

@NotProguard
public abstract class RequestA extends HttpRequest {

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", RequestA.class);
    }

    /**
     * For example, the API name "a.b.c" gives "a_b_c_response".
     */
    public String findDataField() {
        return getApiName().replace('.', '_') + "_response";
    }

    @Override
    public String getUrl() {
        return BMSdkConfig.gatewayUrl();
    }

    @Override
    public String getPlatform() {
        return Platform.A;
    }
}
