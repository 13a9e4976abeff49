/*
 * Builds the zebra.carcloud.mobile.vehiclestatus.get call for a given vin, the same API as
 * GetVehicleStatusRequest but without its getDataField override.
 */
package org.calderel.teleri.model.request.vp;

import android.text.TextUtils;
import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.net.request.RequestA;

public class GetVehicleStatusByVinRequest extends RequestA {
    public String vin;

    public GetVehicleStatusByVinRequest(String vin) {
        // TextUtils.isEmpty is true for both null and "", so a null vin is stored and sent as ""
        // instead.
        if (TextUtils.isEmpty(vin)) {
            vin = "";
        }
        this.vin = vin;
    }

    @Override
    public String getApiName() {
        return "zebra.carcloud.mobile.vehiclestatus.get";
    }

    @Override
    public Map getParams() {
        Map arrayMap = new ArrayMap();
        arrayMap.put("token", Framework.getAccount("A").getToken());
        arrayMap.put("vin", vin);
        return arrayMap;
    }
}
