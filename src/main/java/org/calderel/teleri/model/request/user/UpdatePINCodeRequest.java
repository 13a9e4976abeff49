/*
 * Builds the user-domain "updatePINCode" request for an OEM. It sends token and timestamp, plus
 * vin, pv_code and new_pin when each is non-empty.
 */
package org.calderel.teleri.model.request.user;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.cyderen.sdk.core.domain.DomainUtil;

import java.util.Map;

import org.calderel.teleri.model.request.OemRequest;

public class UpdatePINCodeRequest extends OemRequest {
    public String vin;
    public String pv_code;
    public String new_pin;

    /**
     * Argument order is oemCode, vin, pv_code, new_pin.
     */
    public UpdatePINCodeRequest(String oemCode, String vin, String pv_code, String new_pin) {
        this.setOemCode(oemCode);
        this.vin = vin;
        this.pv_code = pv_code;
        this.new_pin = new_pin;
    }

    @Override
    public DomainUtil.BizType getBizType() {
        return DomainUtil.BizType.user;
    }


    @Override
    public String getApiName() {
        return "updatePINCode";
    }

    @Override
    public Map getParams() {
        Map<String, String> map = new ArrayMap<>();
        map.put("token", getToken());
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // These if statements have no braces, so each covers only the single put that follows.
        // Adding a second statement under one needs braces.
        if (!TextUtils.isEmpty(vin))
            map.put("vin", vin);
        if (!TextUtils.isEmpty(pv_code))
            map.put("pv_code", pv_code);
        if (!TextUtils.isEmpty(new_pin))
            map.put("new_pin", new_pin);
        return map;
    }

}
