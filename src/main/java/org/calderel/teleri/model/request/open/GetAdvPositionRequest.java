/*
 * Fetches advertisement positions for a caller-supplied vin and model code. It adds the token of
 * account "A", tokenType "3" and a fixed termType of "1". Unlike the content request, it sends vin
 * exactly as given.
 */
package org.calderel.teleri.model.request.open;

import java.util.HashMap;
import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.net.request.RequestA;

/**
 * GetAdvPositionRequest：获取广告位信息
 */
public class GetAdvPositionRequest extends RequestA {
    public String vin;
    public String modelCode;

    public GetAdvPositionRequest(String vin, String modelCode) {
        this.vin = vin;
        this.modelCode = modelCode;
    }

    @Override
    public String getApiName() {
        return "zebra.carcloud.cms.advertisement.getAdvPosition";
    }

    @Override
    public Map getParams() {
        Map args = new HashMap();
        args.put("token", Framework.getAccount("A").getToken());
        args.put("tokenType", "3");
        args.put("vin", vin);
        args.put("modelCode", modelCode);
        args.put("termType", "1");
        return args;
    }
}
