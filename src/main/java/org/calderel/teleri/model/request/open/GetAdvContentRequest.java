/*
 * Fetches advertisement content for a position. It sends the token of account "A" with tokenType
 * "3", the current vin, the position number and a result limit. It builds a HashMap rather than an
 * ArrayMap.
 */
package org.calderel.teleri.model.request.open;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.net.request.RequestA;

/**
 * GetAdvContentRequest：获取广告（徽章）请求
"token",
 "tokenType",
 "vin",
 "positionNumber",
 "limit"
 */
public class GetAdvContentRequest extends RequestA {
    public String advPosition;
    public int limit;

    public GetAdvContentRequest(String advPosition, int limit) {
        this.advPosition = advPosition;
        this.limit  = limit;

    }
    @Override
    public String getApiName() {
        return "zebra.carcloud.cms.advertisement.get";
    }

    @Override
    public Map getParams() {
        Map args = new HashMap();
        args.put("token", Framework.getAccount("A").getToken());
        args.put("tokenType", "3");
        String vin =  Framework.getAccountInject().getVin();
        // When no vin is bound, a fixed literal is sent instead, so the vin key is always present
        // and never empty.
        if(TextUtils.isEmpty(vin)){
            vin = "00000000000000000";
        }
        args.put("vin", vin);
        args.put("positionNumber", advPosition);
        // The int limit is sent as a decimal string, so 5 becomes "5".
        args.put("limit", limit+"");
        return args;
    }
}
