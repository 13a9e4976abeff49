/*
 * Describes the domain list call to RequestA: the API name, a two-entry parameter map and the
 * response field to read.
 */
package com.cyderen.sdk.core.domain;

import android.util.ArrayMap;

import com.cyderen.sdk.core.annotation.NotProguard;
import com.cyderen.sdk.core.net.request.RequestA;
import com.j2c.enhance.SoLoad295726598;

import java.util.Map;

@NotProguard
public class DomainRequest extends RequestA {
    /**
     * OEM 编码
     */
    public String oemCode = "";
    public String bizType = "";

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", DomainRequest.class);
    }

    public DomainRequest(String oemCode) {
        this(oemCode, null);
    }

    public DomainRequest(String oemCode, String bizType) {
        // Null arguments keep the "" defaults, so getParams never puts null into the map. The
        // one-argument constructor always leaves bizType as "".
        if (oemCode != null){
            this.oemCode = oemCode;
        }
        if (bizType != null){
            this.bizType = bizType;
        }
    }

    @Override
    public String getApiName() {
        return "cyderen.domain.list.get";
    }

    @Override
    public Map getParams() {
        // A new map is built on each call, so later field changes show up in the next call.
        Map<String, String> params = new ArrayMap<>();
        params.put("oemCode", oemCode);
        params.put("bizType", bizType);
        return params;
    }

    @Override
    /** 结果字段为域名列表（DomainBean 数组） */
    public String getDataField() {
        return "data";
    }
}
