/*
 * Asks the VIN check API about one vehicle, sending its VIN together with the current account's
 * token; the class only supplies parameters, the API name and the response-format flag.
 */
package org.calderel.teleri.model.request.bind;

import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.net.request.RequestA;

public class CheckVin4BindRequest extends RequestA {

    public String vin;

    public CheckVin4BindRequest(String vin){
        this.vin = vin;
    }

    @Override
    public Map getParams() {
        // The token is read each time getParams is called rather than stored when the request is
        // built.
        Map params = new ArrayMap();
        params.put("token",Framework.getAccount("A").getToken());
        params.put("vin",vin);
        return params;
    }

    @Override
    public String getApiName() {
        return "zebra.base.urm.vehicle.vin.check";
    }

    @Override
    public boolean getRespFormat() {
        return true;
    }

}
