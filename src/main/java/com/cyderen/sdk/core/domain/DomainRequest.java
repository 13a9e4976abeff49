package com.cyderen.sdk.core.domain;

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
        // bizType becomes an empty string here.
        this(oemCode, null);
    }

    public DomainRequest(String oemCode, String bizType) {
        // Null arguments keep the empty-string defaults, so neither field is null right after
        // construction.
        if (oemCode != null){
            this.oemCode = oemCode;
        }
        if (bizType != null){
            this.bizType = bizType;
        }
    }

    @Override
    public native String getApiName();

    @Override
    public native Map getParams();

    @Override
    public native String getDataField();
}
