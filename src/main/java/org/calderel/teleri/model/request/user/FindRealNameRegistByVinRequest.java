/*
 * Asks findRealNameRegistByVin, version 1.0, for the real-name registration tied to a VIN. The
 * constructor stores the OEM code and VIN, and getParams sends timestamp and token plus the VIN
 * when present.
 */
package org.calderel.teleri.model.request.user;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.cyderen.sdk.core.domain.DomainUtil;

import java.util.Map;

import org.calderel.teleri.model.request.OemRequest;

public class FindRealNameRegistByVinRequest extends OemRequest {

    public String vin;

    public FindRealNameRegistByVinRequest(String oemCode, String vin) {
        setOemCode(oemCode);
        this.vin = vin;
    }

    @Override
    public DomainUtil.BizType getBizType() {
        return DomainUtil.BizType.user;
    }

    @Override
    public Map getParams() {
        Map<String, String> params = new ArrayMap();
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        params.put("token",getToken());
        // An empty or null VIN is omitted, leaving only timestamp and token.
        if(!TextUtils.isEmpty(vin)){
            params.put("vin", vin);
        }
        return params;
    }

    @Override
    public String getApiName() {
        return "findRealNameRegistByVin";
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }
}
