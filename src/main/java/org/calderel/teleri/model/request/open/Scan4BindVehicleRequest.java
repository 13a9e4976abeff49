/*
 * Carries the values for a vehicle-binding scan call in the user business type, at API version
 * 1.0. The constructor stores the OEM code through the inherited setter and keeps the rest as
 * fields, which getParams copies into the request map.
 */
package org.calderel.teleri.model.request.open;

import android.util.ArrayMap;

import com.cyderen.sdk.core.domain.DomainUtil;

import java.util.Map;

import org.calderel.teleri.model.request.OemRequest;

public class Scan4BindVehicleRequest extends OemRequest {
    public String vin;
    public String scode;
    public String timestamp;
    public String oemToken;

    public Scan4BindVehicleRequest(String oemCode, String oemToken, String vin, String scode, String timestamp) {
        setOemCode(oemCode);
        this.vin = vin;
        this.scode = scode;
        this.timestamp = timestamp;
        this.oemToken = oemToken;
    }

    @Override
    public String getApiName() {
        return "scan4BindVehicle";
    }

    @Override
    public DomainUtil.BizType getBizType() {
        return DomainUtil.BizType.user;
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }

    @Override
    public Map getParams() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("vin", vin);
        params.put("scode", scode);
        // The app type is fixed at "10" on every request, and the OEM token is sent under the
        // plain key "token".
        params.put("appType", "10");
        params.put("timestamp", timestamp);
        params.put("token", oemToken);
        return params;
    }
}
