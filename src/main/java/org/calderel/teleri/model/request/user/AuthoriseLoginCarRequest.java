/*
 * Sends an authorisation code to authAuthorise on the user business type, under an oem code
 * supplied by the caller.
 */
package org.calderel.teleri.model.request.user;

import android.util.ArrayMap;

import com.cyderen.sdk.core.domain.DomainUtil;
import com.cyderen.sdk.core.net.openapi.StringUtils;

import java.util.Map;

import org.calderel.teleri.model.request.OemRequest;

/**
 * 授权登录
 */
public class AuthoriseLoginCarRequest extends OemRequest{

    /**
     * This field is public and mutable, and getParams reads it at send time, so a change made
     * after construction is what gets sent.
     */
    public String code;

    public AuthoriseLoginCarRequest(String oemCode,String code) {
        this.code = code;
        setOemCode(oemCode);
    }

    @Override
    public DomainUtil.BizType getBizType() {
        return DomainUtil.BizType.user;
    }

    @Override
    public Map getParams() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("token", getToken());
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // The SDK's StringUtils.isEmpty decides emptiness here, not TextUtils. An empty code
        // leaves the map with only the token and timestamp.
        if (!StringUtils.isEmpty(code)) {
            params.put("code", code);
        }
        return params;
    }


    @Override
    public String getApiName() {
        return "authAuthorise";
    }
}
