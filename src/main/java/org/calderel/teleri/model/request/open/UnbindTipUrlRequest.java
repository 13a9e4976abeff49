/*
 * Pulls one fixed module from the same resource center API name that ResourceRequest uses, but as
 * a plain RequestA whose response is not parsed in this class.
 */
package org.calderel.teleri.model.request.open;

import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.annotation.NotProguard;
import org.calderel.teleri.core.net.request.RequestA;

@NotProguard
public class UnbindTipUrlRequest extends RequestA {
    @Override
    public String getApiName() {
        return "zebra.resource.center.pull";
    }

    @Override
    public Map getParams() {
        Map map = new ArrayMap();
        String token = Framework.getAccount("A").getToken();
        map.put("token", token);
        map.put("moduleName", "APP_unbind_instruction");
        // Version "0" and empty vin and subModule are sent on every call, so only the token varies
        // between requests.
        map.put("version","0");
        map.put("v", "1.0");
        map.put("vin","");
        map.put("subModule","");
        return map;
    }
}
