/*
 * Queries getCertAuthStatus, version 2.0, for a vehicle's certification status. The constructor
 * stores the OEM code and VIN, and getParams sends token and timestamp with the VIN added only
 * when non-empty.
 */
package org.calderel.teleri.model.request.user;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.cyderen.sdk.core.domain.DomainUtil;

import java.util.Map;

import org.calderel.teleri.model.request.OemRequest;

public class GetCertAuthStatusRequest extends OemRequest {
    public String vin;

    public GetCertAuthStatusRequest(String oemCode, String vin) {
        setOemCode(oemCode);
        this.vin = vin;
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
        if (!TextUtils.isEmpty(vin)) {
            map.put("vin", vin);
        }
        return map;
    }

    public String getApiName() {
        return "getCertAuthStatus";
    }

    public String getApiVersion() {
        return "2.0";
    }
}
