/*
 * Builds the parameter map for an OAuth bind call. It sends the "A" account's platform token, the
 * auth code with a fixed codeType of "3", and the vin and oemCode only when they are set, under
 * the API name from getApiName.
 */
package org.calderel.teleri.repo.account.request.user;

import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.net.request.RequestA;
import org.calderel.teleri.secure.openapi.StringUtils;

/**
 * oauth 绑定奔马
 */
public class BmAuthBindRequestA extends RequestA {

    public String vin;
    public String code;
    public String oemCode;

    /**
     * @param code
     *      授权码
     * @param oemCode
     *      OEM code
     */
    public BmAuthBindRequestA(String vin, String code, String oemCode) {
        this.vin = vin;
        this.code = code;
        this.oemCode = oemCode;
    }

    @Override
    public Map getParams() {
        Map params = new ArrayMap();
        params.put("platformToken", Framework.getAccount("A").getToken());
        params.put("code", code);
        params.put("codeType", "3");
        // An empty or null vin or oemCode is left out of the map rather than sent as a blank
        // value.
        if (!StringUtils.isEmpty(vin)) {
            params.put("vin", vin);
        }
        if (!StringUtils.isEmpty(oemCode)) {
            params.put("oemCode", oemCode);
        }
        return params;
    }

    @Override
    public String getApiName() {
        return "zebra.carcloud.usercenter.oauth.bind";
    }
}
