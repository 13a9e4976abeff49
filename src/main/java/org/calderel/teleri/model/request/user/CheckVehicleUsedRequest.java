/*
 * Asks checkVehicleUsed, version 2.0, whether a vehicle identified by VIN and engine number is
 * already in use. The constructor stores the OEM code and both identifiers, and getParams builds
 * the map each time it is called.
 */
package org.calderel.teleri.model.request.user;

import android.util.ArrayMap;

import com.cyderen.sdk.core.domain.DomainUtil;

import java.util.Map;

import org.calderel.teleri.model.request.OemRequest;

public class CheckVehicleUsedRequest extends OemRequest {
    public String vin;
    public String engineNo;

    public CheckVehicleUsedRequest(String oemCode, String vin, String engineNo) {
        setOemCode(oemCode);
        this.vin = vin;
        this.engineNo = engineNo;
    }

    @Override
    public DomainUtil.BizType getBizType() {
        return DomainUtil.BizType.user;
    }

    @Override
    public Map getParams() {
        Map<String, String> params = new ArrayMap();
        params.put("token", getToken());
        // card_type is sent on every call as the empty string rather than being omitted.
        params.put("card_type", "");
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // vin and engine_no are put without an emptiness check, so null values reach the map as
        // nulls.
        params.put("vin", vin);
        params.put("engine_no", engineNo);
        return params;
    }

    @Override
    public String getApiName() {
        return "checkVehicleUsed";
    }

    @Override
    public String getApiVersion() {
        return "2.0";
    }
}
