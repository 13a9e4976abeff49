/*
 * Fetches the vehicle list for the signed-in account, sending both its token and its id.
 */
package org.calderel.teleri.model.request.open;

import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.net.request.RequestA;

public class VinListRequest extends RequestA {
    @Override
    public String getDataField() {
        return findDataField();
    }

    @Override
    public String getApiName() {
        return "zebra.carcloud.mobile.app.vinlist.get";
    }

    @Override
    public Map getParams() {
        Map map = new ArrayMap();
        String token = Framework.getAccount("A").getToken();
        map.put("token", token);
        // Concatenating with "" turns whatever getId returns into its string form before it is put
        // under "banmaId".
        map.put("banmaId", "" + Framework.getAccount("A").getId());
        return map;
    }
}
