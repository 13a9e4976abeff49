/*
 * Reads the temperature settings for the current vehicle at API version 2.0, using the token and
 * vin from Framework at the time getParams runs.
 */
package org.calderel.teleri.model.request.open;

import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.net.request.RequestA;

public class ZebraSettingTempGetRequest extends RequestA {
    @Override
    public String getDataField() {
        return findDataField();
    }

    @Override
    public String getApiName() {
        return "zebra.setting.temp.get";
    }

    @Override
    public String getApiVersion() {
        return "2.0";
    }

    @Override
    public Map getParams() {
        Map map = new ArrayMap();
        String token = Framework.getAccount("A").getToken();
        // The token goes under the key "amToken" here, not "token" as in most requests of this
        // package.
        map.put("amToken", token);
        map.put("vin", Framework.getAccountInject().getVin());
        return map;
    }

}
