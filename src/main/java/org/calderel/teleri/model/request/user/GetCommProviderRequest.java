/*
 * Asks getCommProvider, version 2.2, which provider serves a vehicle. The constructor stores the
 * OEM code and VIN, and getParams sends token and timestamp plus the VIN only when it is non-null
 * and non-empty.
 */
package org.calderel.teleri.model.request.user;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.cyderen.sdk.core.domain.DomainUtil;

import java.util.Map;

import org.calderel.teleri.model.request.OemRequest;

public class GetCommProviderRequest extends OemRequest {
    public String vin;

    public GetCommProviderRequest(String oemCode, String vin) {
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
        params.put("token", getToken());
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        if (!TextUtils.isEmpty(vin)) {
            params.put("vin", vin);
        }
        return params;
    }

    public String getApiName() {
        return "getCommProvider";
    }

    public String getApiVersion() {
        return "2.2";
    }
}
