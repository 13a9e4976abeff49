/*
 * Looks up vehicle information by VIN on the device service, sending the account token, account id
 * and the VIN given at construction.
 */
package org.calderel.teleri.model.request.user;

import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.net.request.RequestA;

public class FindCarInfoRequest extends RequestA {

    public final String vin;

    public FindCarInfoRequest(String vin) {
        this.vin = vin;
    }

    @Override
    public Map getParams() {
        ArrayMap<String, String> params = new ArrayMap<>();
        // Token and id are read from the account each time getParams runs, not at construction.
        params.put("token", Framework.getAccount("A").getToken());
        params.put("userId", Framework.getAccount("A").getId() + "");
        // The VIN is put even when null or empty.
        params.put("vin",vin);
        return params;
    }

    @Override
    public String getApiName() {
        return "zebra.carcloud.device.vehicle.info.by.vin";
    }

    @Override
    public String getDataField() {
        return findDataField();
    }
}
