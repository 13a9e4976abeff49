/*
 * Builds the zebra.carcloud.mobile.vehiclestatus.request call with no arguments: the token comes
 * from account "A" while the vin comes from the injected account, read when getParams runs.
 */
package org.calderel.teleri.model.request.vp;

import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.net.request.RequestA;

public class RequestVehicleStatusRequest extends RequestA {

    @Override
    public String getApiName() {
        return "zebra.carcloud.mobile.vehiclestatus.request";
    }

    @Override
    public Map getParams() {
        Map params = new ArrayMap();
        params.put("token", Framework.getAccount("A").getToken());
        params.put("vin", Framework.getAccountInject().getVin());
        return params;
    }
}
