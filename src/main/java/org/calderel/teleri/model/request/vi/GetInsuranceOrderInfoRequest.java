/*
 * Builds the getInsuranceOrderInfo call in the vi business type, sending the insurance id with the
 * current token, vin and a millisecond timestamp.
 */
package org.calderel.teleri.model.request.vi;

import android.util.ArrayMap;

import com.cyderen.sdk.core.domain.DomainUtil;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.model.request.OemRequest;

public class GetInsuranceOrderInfoRequest extends OemRequest {
    public String insuranceId;

    public GetInsuranceOrderInfoRequest(String insuranceId) {
        this.insuranceId = insuranceId;
    }

    @Override
    public DomainUtil.BizType getBizType() {
        return DomainUtil.BizType.vi;
    }

    @Override
    public String getApiName() {
        return "getInsuranceOrderInfo";
    }

    @Override
    public Map getParams() {
        Map params = new ArrayMap();
        params.put("token", getToken());
        // The timestamp is the wall clock in milliseconds as a decimal string, taken anew on each
        // getParams call, so two calls give different maps.
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        params.put("vin", Framework.getAccountInject().getVin());
        params.put("insuranceId", insuranceId);
        return params;
    }
}
