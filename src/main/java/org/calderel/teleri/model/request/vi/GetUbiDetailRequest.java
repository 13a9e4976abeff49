/*
 * Builds the getUbiDetail call in the vi business type for one driveDate, sent with the current
 * token, vin and a millisecond timestamp string.
 */
package org.calderel.teleri.model.request.vi;

import android.util.ArrayMap;

import com.cyderen.sdk.core.domain.DomainUtil;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.model.request.OemRequest;

public class GetUbiDetailRequest extends OemRequest {
    public String driveDate;

    public GetUbiDetailRequest(String driveDate) {
        this.driveDate = driveDate;
    }

    @Override
    public DomainUtil.BizType getBizType() {
        return DomainUtil.BizType.vi;
    }

    @Override
    public String getApiName() {
        return "getUbiDetail";
    }

    @Override
    public Map getParams() {
        Map params = new ArrayMap();
        params.put("token", getToken());
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        params.put("vin", Framework.getAccountInject().getVin());
        // driveDate goes out exactly as the caller passed it; no date parsing or formatting
        // happens here, so its format is the caller's responsibility.
        params.put("driveDate", driveDate);
        return params;
    }
}
