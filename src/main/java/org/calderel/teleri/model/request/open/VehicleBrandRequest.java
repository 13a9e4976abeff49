/*
 * Fetches the full vehicle brand list; the only parameter is the account token read from Framework
 * when getParams runs, so the class needs no constructor arguments.
 */
package org.calderel.teleri.model.request.open;

import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.net.request.RequestA;

public class VehicleBrandRequest extends RequestA {
    @Override
    public String getApiName() {
        return "zebra.carcloud.device.vehiclebrand.all.get";
    }

    @Override
    public Map getParams() {
        Map map = new ArrayMap();
        String token = Framework.getAccount("A").getToken();
        map.put("token", token);
        return map;
    }
}
