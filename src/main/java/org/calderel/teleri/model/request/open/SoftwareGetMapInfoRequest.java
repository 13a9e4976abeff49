/*
 * Asks for map update information for the vehicle of the injected account; there is no
 * constructor, and every value comes from Framework or is fixed.
 */
package org.calderel.teleri.model.request.open;

import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.net.request.RequestA;

/**
 * get map update info by city.
 */

public class SoftwareGetMapInfoRequest extends RequestA {
    @Override
    public String getDataField() {
        return findDataField();
    }

    @Override
    public String getApiName() {
        return "zebra.map.update.mobile.city.get";
    }

    @Override
    public Map getParams() {
        Map params = new ArrayMap();
        params.put("vin", Framework.getAccountInject().getVin());
        // Both "nearby" and "needCarInfo" are fixed at "1" on every call.
        params.put("nearby", "1");
        params.put("needCarInfo","1");
        return  params;
    }
}
