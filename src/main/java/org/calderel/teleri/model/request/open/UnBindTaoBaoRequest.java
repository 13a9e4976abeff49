/*
 * Sends an unbind call with a token and an hid passed in by the caller, instead of reading the
 * token from Framework; both values go into the map unchanged, nulls included.
 */
package org.calderel.teleri.model.request.open;

import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.net.request.RequestA;

public class UnBindTaoBaoRequest extends RequestA {

    public String token;
    public String hid;

    public UnBindTaoBaoRequest(String token, String hid) {
        this.token = token;
        this.hid = hid;
    }

    @Override
    public String getApiName() {
        return "cyderen.cloud.zid.mp.taobao.unbind";
    }

    @Override
    public Map getParams() {
        ArrayMap params = new ArrayMap();
        params.put("token",token);
        params.put("hid",hid);
        return params;
    }
}
