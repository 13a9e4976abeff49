/*
 * Fixes sdkId and version for core API requests, so they all share one FlagStore activation flag
 * under that sdkId.
 */
package com.cyderen.sdk.core.net.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.j2c.enhance.SoLoad295726598;

/**
 * 描述：api接口基类
 */
public abstract class CoreBaseRequest<T> extends BaseRequest<T> {

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CoreBaseRequest.class);
    }

    @Override
    @JSONField(serialize = false)
    public String getSdkId() {
        return "bm_core";
    }

    @Override
    @JSONField(serialize = false)
    public String getSdkVersion() {
        return "1.0.0";
    }
}
