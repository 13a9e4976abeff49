/*
 * Sends a PIN check for a vehicle under checkPINCode, version 1.1. The constructor stores the OEM
 * code, VIN and PIN, and getParams adds token and timestamp to whichever of those two values are
 * non-empty.
 */
package org.calderel.teleri.model.request.user;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.cyderen.sdk.core.domain.DomainUtil;

import java.util.Map;

import org.calderel.teleri.model.request.OemRequest;

public class CheckPINCodeRequest extends OemRequest {

    public String vin;
    public String pin;

    public CheckPINCodeRequest(String oemCode, String vin, String pin) {
        setOemCode(oemCode);
        this.vin = vin;
        this.pin = pin;
    }

    @Override
    public DomainUtil.BizType getBizType() {
        return DomainUtil.BizType.user;
    }

    @Override
    public Map getParams() {
        Map map = new ArrayMap();
        map.put("token", getToken());
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // An empty or null VIN or PIN is omitted rather than sent blank, so both empty yields just
        // token and timestamp.
        if (!TextUtils.isEmpty(vin)) {
            map.put("vin", vin);
        }

        if (!TextUtils.isEmpty(pin)) {
            map.put("pin", pin);
        }
        return map;
    }

    public String getApiName() {
        return "checkPINCode";
    }

    public String getApiVersion() {
        return "1.1";
    }
}
