/*
 * Fetches valid coupons for the current vehicle at API version 3.0, taking token and vin from
 * Framework and fixing both the device type and the token type at "2".
 */
package org.calderel.teleri.model.request.open;

import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.annotation.NotProguard;
import org.calderel.teleri.core.net.request.RequestA;

@NotProguard
public class ValidCardRequest extends RequestA {


    @Override
    public String getApiName() {
        return "zebra.carcloud.coupon.valid.get";
    }

    /**
     * No other request shown overrides getRespFormat, which sets this one apart by returning true.
     */
    @Override
    public boolean getRespFormat() {
        return true;
    }

    @Override
    public String getApiVersion() {
        return "3.0";
    }

    @Override
    public Map getParams() {
        Map map = new ArrayMap();
        String token = Framework.getAccount("A").getToken();
        map.put("token", token);
        map.put("vin", Framework.getAccountInject().getVin());
        map.put("deviceType", "2");
        map.put("tokenType", "2");
        return map;
    }

}
