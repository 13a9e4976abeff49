package com.cyderen.sdk.core.net.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.j2c.enhance.SoLoad295726598;

import java.util.Map;

public class TopSignRequest<T> {

    public Map<String, String> fieldMap;
    public T baseRequest;
    public int retryCount;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", TopSignRequest.class);
    }

    /**
     * Only retryCount is set here; fieldMap and baseRequest are null after construction.
     */
    public TopSignRequest(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setBaseRequest(T baseRequest) {
        this.baseRequest = baseRequest;
    }

    @JSONField(serialize = false)
    public Map<String, String> getFieldMap() {
        return fieldMap;
    }

    private native String getSignString();

}
