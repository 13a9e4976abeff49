/*
 * Builds an order request whose business type, API name and order-id key all come from the caller,
 * so one class can serve several order endpoints. getParams adds a token, a timestamp and the
 * account's vin to the order id.
 */
package org.calderel.teleri.model.request.orders;

import com.cyderen.sdk.core.domain.DomainUtil;

import java.util.HashMap;
import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.model.request.OemRequest;

public class BaseOrderdetailRequest extends OemRequest {
    public String uoId;
    public DomainUtil.BizType bizType;
    public String oemAPI;
    public String uoIdName;

    public BaseOrderdetailRequest(String uoId, DomainUtil.BizType bizType, String oemAPI, String uoIdName) {
        this.uoId = uoId;
        this.bizType = bizType;
        this.oemAPI = oemAPI;
        this.uoIdName = uoIdName;
    }

    @Override
    public DomainUtil.BizType getBizType() {
        return bizType;
    }

    @Override
    public String getApiName() {
        return oemAPI;
    }

    @Override
    public Map getParams() {
        // The timestamp is read on each call, so two calls give different maps. The id is put
        // last, so a uoIdName of "vin" would overwrite the vin value.
        Map mapParams = new HashMap<String, String>();
        mapParams.put("token", getToken());
        mapParams.put("timestamp", System.currentTimeMillis() + "");
        mapParams.put("vin", Framework.getAccountInject().getVin());
        // the order id is sent under a caller-supplied key
        mapParams.put(uoIdName, uoId);
        return mapParams;
    }
}
