/*
 * Requests real-person order information for a vehicle, sending its VIN as the device value
 * alongside fixed source and device type codes and the account token.
 */
package org.calderel.teleri.model.request.bind;

import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.net.request.RequestA;

public class RealPersonOrderInfoRequest extends RequestA {

    public String vin;

    public RealPersonOrderInfoRequest(String vin){
        this.vin = vin;
    }

    @Override
    public Map getParams() {
        Map params = new ArrayMap();
        params.put("token", Framework.getAccount("A").getToken());
        // sourceType and deviceType are fixed strings, so every instance sends the same pair; only
        // the VIN varies between requests.
        params.put("sourceType", "1");
        params.put("deviceType","3");
        params.put("deviceValue",vin);
        return params;
    }

    @Override
    public String getApiName() {
        return "cyderen.cloud.spcommcloud.getRealPersonOrderInfo";
    }

    @Override
    public boolean getRespFormat() {
        return true;
    }
}
