/*
 * Confirms a pending car login through confirmAuthAuthorise by sending the token, a timestamp and
 * the code. The constructor stores the OEM code and code, and getParams rebuilds the map on each
 * call.
 */
package org.calderel.teleri.model.request.user;

import android.util.ArrayMap;

import com.cyderen.sdk.core.domain.DomainUtil;

import java.util.Map;

import org.calderel.teleri.model.request.OemRequest;
import org.calderel.teleri.secure.openapi.StringUtils;

/**
 * 确认登录车，具体参考 confirmAuthAuthorise
 */

public class ConfirmLoginCarRequest extends OemRequest {
    /**
     * Omitted from the parameters whenever StringUtils.isEmpty reports it empty.
     */
    public String code;

    public ConfirmLoginCarRequest(String oemCode, String code) {
        setOemCode(oemCode);
        this.code = code;
    }

    @Override
    public DomainUtil.BizType getBizType() {
        return DomainUtil.BizType.user;
    }

    @Override
    public Map getParams() {
        Map<String, String> params = new ArrayMap();
        params.put("token", getToken());
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        if (!StringUtils.isEmpty(code)) {
            params.put("code", code);
        }
        return params;
    }

    @Override
    public String getApiName() {
        return "confirmAuthAuthorise";
    }
}
