/*
 * Requests information about one vehicle from the VIN info API, identified by its VIN and
 * authorised by the current account's token; the parameters are built fresh on each getParams
 * call.
 */
package org.calderel.teleri.model.request.bind;

import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.net.request.RequestA;

public class GetVinInfoByVinRequest extends RequestA {

    public String vin;

    public GetVinInfoByVinRequest(String vin) {
        this.vin = vin;
    }

    @Override
    public Map getParams() {
        // Both parameters are required by this API name: the token from the account, the VIN from
        // the constructor.
        Map params = new ArrayMap();
        params.put("token", Framework.getAccount("A").getToken());
        params.put("vin", vin);
        return params;
    }

    @Override
    public String getApiName() {
        return "zebra.carcloud.mobile.app.vininfo.get";
    }

    @Override
    public boolean getRespFormat() {
        return true;
    }
}
