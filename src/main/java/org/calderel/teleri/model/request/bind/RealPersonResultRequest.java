/*
 * Fetches the real-person verification result for one order number, authorised by the account
 * token. Unlike its sibling requests, it overrides getDataField and keeps the parent's
 * response-format setting.
 */
package org.calderel.teleri.model.request.bind;

import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.net.request.RequestA;

public class RealPersonResultRequest extends RequestA {

    public String orderNo;

    public RealPersonResultRequest(String orderNo){
        this.orderNo = orderNo;
    }

    @Override
    public Map getParams() {
        Map params = new ArrayMap();
        params.put("token",Framework.getAccount("A").getToken());
        params.put("orderNo",orderNo);
        return params;
    }

    /**
     * Returns whatever the parent's findDataField yields, rather than a fixed field name.
     */
    @Override
    public String getDataField() {
        return findDataField();
    }

    @Override
    public String getApiName() {
        return "cyderen.cloud.spcommcloud.getRealPersonResult";
    }
}
