/*
 * Builds the parameter map for the "querybytsp" account call, pairing the current account token
 * from Framework with a mobile number and vehicle identifier passed to the constructor.
 */
package org.calderel.teleri.model.request.open;

import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.net.request.RequestA;

public class QueryByTspRequest extends RequestA {
    public String mobile;
    public String vin;

    public QueryByTspRequest(String mobile, String vin) {
        this.mobile = mobile;
        this.vin = vin;
    }

    @Override
    public String getApiName() {
        return "cyderen.cloud.zid.account.querybytsp";
    }

    @Override
    public Map getParams() {
        Map map = new ArrayMap();
        String token = Framework.getAccount("A").getToken();
        map.put("token", token);
        // The mobile field is sent under the key "tspMobile", not "mobile".
        map.put("tspMobile",mobile);
        map.put("vin",vin);
        return map;
    }
}
