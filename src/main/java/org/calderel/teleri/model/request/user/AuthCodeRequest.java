/*
 * Sends a verification code together with a mobile number, vehicle vin and operation type to
 * validateVCodeWithVin on the user business type.
 */
package org.calderel.teleri.model.request.user;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.cyderen.sdk.core.domain.DomainUtil;

import java.util.Map;

import org.calderel.teleri.model.request.OemRequest;

/**
 * 设置被授权人
 */
public class AuthCodeRequest extends OemRequest {

    public String vin;
    public String mobile;
    public String vcode;
    public String operation_type;

    /**
     * Any argument may be empty; getParams leaves it out rather than failing.
     */
    public AuthCodeRequest(String oemCode, String vin, String mobile, String vcode, String operation_type) {
        setOemCode(oemCode);
        this.vin = vin;
        this.mobile = mobile;
        this.vcode = vcode;
        this.operation_type = operation_type;
    }

    @Override
    public DomainUtil.BizType getBizType() {
        return DomainUtil.BizType.user;
    }

    @Override
    public Map getParams() {
        ArrayMap<String, String> params = new ArrayMap<>();
        // The token and timestamp are added unconditionally, then each of the four caller fields
        // only when TextUtils.isEmpty is false. With mobile and vcode set but vin null, the map
        // has four keys.
        params.put("token", getToken());
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        if (!TextUtils.isEmpty(mobile)) {
            params.put("mobile", mobile);
        }
        if (!TextUtils.isEmpty(vin)) {
            params.put("vin", vin);
        }
        if (!TextUtils.isEmpty(vcode)) {
            params.put("vcode", vcode);
        }
        if (!TextUtils.isEmpty(operation_type)) {
            params.put("operation_type", operation_type);
        }
        return params;
    }

    @Override
    public String getApiName() {
        return "validateVCodeWithVin";
    }
}
