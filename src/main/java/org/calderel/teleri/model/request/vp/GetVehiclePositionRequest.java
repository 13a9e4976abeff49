/*
 * Builds the zebra.carcloud.mobile.vehicleposition.get call for an explicitly given vin, taking
 * the token from the account registered under "A" instead of getToken().
 */
package org.calderel.teleri.model.request.vp;

import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.net.request.RequestA;

public class GetVehiclePositionRequest extends RequestA {
    public String vin;

    public GetVehiclePositionRequest(String vin) {
        this.vin = vin;
    }

    @Override
    public String getApiName() {
        return "zebra.carcloud.mobile.vehicleposition.get";
    }

    @Override
    public Map getParams() {
        Map arrayMap = new ArrayMap();
        arrayMap.put("token", Framework.getAccount("A").getToken());
        // Uses the vin passed in, not the injected account's vin.
        arrayMap.put("vin", this.vin);
        return arrayMap;
    }

    /**
     * Delegates to the inherited findDataField(), as GetVehicleStatusRequest does.
     */
    @Override
    public String getDataField() {
        return findDataField();
    }
}
