/*
 * Queries the state of an unbind application for a single vehicle by its VIN, passing the account
 * token along. It differs from QueryUnbindStateRequest only in keying the lookup by VIN.
 */
package org.calderel.teleri.model.request.bind;

import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.net.request.RequestA;

public class QueryUnbindStateByVinRequest extends RequestA {

    public String vin;

    public QueryUnbindStateByVinRequest(String vin){
        this.vin = vin;
    }

    @Override
    public Map getParams() {
        // The token is taken from the account on each call, so the same request object always
        // sends the current token.
        Map params = new ArrayMap();
        params.put("token", Framework.getAccount("A").getToken());
        params.put("vin", vin);
        return params;
    }

    @Override
    public String getApiName() {
        return "zebra.base.urm.unbind.apply.getByVin";
    }

    @Override
    public boolean getRespFormat() {
        return true;
    }

}
