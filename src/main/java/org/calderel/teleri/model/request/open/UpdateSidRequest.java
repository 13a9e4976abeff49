/*
 * Sends a new sid for the signed-in account, pairing the caller's value with the token read from
 * Framework when getParams runs.
 */
package org.calderel.teleri.model.request.open;

import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.annotation.NotProguard;
import org.calderel.teleri.core.net.request.RequestA;

@NotProguard
public class UpdateSidRequest extends RequestA {
    public String sid;

    public UpdateSidRequest(String sid) {
        this.sid = sid;
    }

    @Override
    public String getApiName() {
        return "cyderen.cloud.zid.mp.sid.update";
    }

    @Override
    public Map getParams() {
        Map map = new ArrayMap();
        String token = Framework.getAccount("A").getToken();
        map.put("token", token);
        // sid is put without any check, null included.
        map.put("sid", sid);
        return map;
    }
}
