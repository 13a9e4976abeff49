/*
 * Builds the getPayOrderInfo call in the vi business type for one insurance order id, alongside
 * the current token and vin; unlike GetInsuranceOrderInfoRequest it sends no timestamp.
 */
package org.calderel.teleri.model.request.vi;

import android.util.ArrayMap;

import com.cyderen.sdk.core.domain.DomainUtil;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.model.request.OemRequest;

public class GetPayOrderInfoRequest extends OemRequest {
    public String insuranceOrderId;

    public GetPayOrderInfoRequest(String insuranceOrderId) {
        this.insuranceOrderId = insuranceOrderId;
    }

    @Override
    public DomainUtil.BizType getBizType() {
        return DomainUtil.BizType.vi;
    }

    @Override
    public String getApiName() {
        return "getPayOrderInfo";
    }

    @Override
    public Map getParams() {
        Map params = new ArrayMap();
        params.put("token", getToken());
        params.put("vin", Framework.getAccountInject().getVin());
        // insuranceOrderId is a public field, so a value set after construction is what gets sent.
        params.put("insuranceOrderId", insuranceOrderId);
        return params;
    }
}
