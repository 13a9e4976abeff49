/*
 * Base class for requests sent to the gateway address from BMSdkConfig with platform A.
 * findDataField derives the response field name from the API name, and getTokenA exposes
 * BMFramework's A token to subclasses.
 */
package com.cyderen.sdk.core.net.request;

import com.cyderen.sdk.core.BMFramework;
import com.cyderen.sdk.core.BMSdkConfig;
import com.cyderen.sdk.core.annotation.NotProguard;
import com.cyderen.sdk.core.constant.Platform;
import com.j2c.enhance.SoLoad295726598;

@NotProguard
public abstract class RequestA extends HttpRequest {

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", RequestA.class);
    }

    @Override
    /** 网关地址（见 BMSdkConfig.gatewayUrl） */
    public String getUrl() {
        return BMSdkConfig.gatewayUrl();
    }

    @Override
    public String getPlatform() {
        return Platform.A;
    }

    /** 网关结果字段：接口名的 . 换成 _ 再加 _response，如 a.b.c -> a_b_c_response */
    public String findDataField() {
        // Every dot is replaced. A name without dots only gains the suffix, e.g. ping becomes
        // ping_response.
        return getApiName().replace('.', '_') + "_response";
    }

    public String getTokenA() {
        return BMFramework.getTokenA();
    }
}
