/*
 * Builds the zebra.carcloud.mobile.vehiclestatus.get call for a given vin, using the token of the
 * account registered under "A", and reads its data field through findDataField().
 */
package org.calderel.teleri.model.request.vp;

import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.net.request.RequestA;

public class GetVehicleStatusRequest extends RequestA {
    public String vin;

    /**
     * Unlike GetVehicleStatusByVinRequest, a null vin is kept and put into the map as null.
     */
    public GetVehicleStatusRequest(String vin) {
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
        arrayMap.put("vin", this.vin);
        return arrayMap;
    }

    @Override
    public String getDataField() {
        return findDataField();
    }
}
