/*
 * Builds the redirectPayUrl call for a vi payment: pay order id and gateway product code plus
 * token, vin and timestamp.
 */
package org.calderel.teleri.model.request.vi;

import android.util.ArrayMap;

import com.cyderen.sdk.core.domain.DomainUtil;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.model.request.pay.BasePayRequest;

public class InsuranceRedirectPayUrlRequest extends BasePayRequest {
    public String payOrderId;
    public String payGateWay;
    public InsuranceRedirectPayUrlRequest(String payOrderId,String payGateWay) {
        // The vi business type goes to the BasePayRequest constructor rather than through a
        // getBizType override.
        super(DomainUtil.BizType.vi);
        this.payOrderId = payOrderId;
        this.payGateWay = payGateWay;
    }

    @Override
    public String getApiName() {
        return "redirectPayUrl";
    }

    @Override
    public Map getParams() {
        Map params = new ArrayMap();
        params.put("token", getToken());
        // timestamp is milliseconds turned into a string by concatenation.
        params.put("timestamp", System.currentTimeMillis() + "");
        params.put("vin", Framework.getAccountInject().getVin());
        // Keys here are snake_case; payGateWay travels as pay_gateway_product_code.
        params.put("pay_order_id", payOrderId);
        params.put("pay_gateway_product_code", payGateWay);
        return params;
    }
}
