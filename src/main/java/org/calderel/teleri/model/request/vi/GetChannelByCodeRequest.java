/*
 * Builds the getChannelByCode call in the vi business type: the channel code given at construction
 * plus the current token and vin.
 */
package org.calderel.teleri.model.request.vi;

import android.util.ArrayMap;

import com.cyderen.sdk.core.domain.DomainUtil;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.model.request.OemRequest;

public class GetChannelByCodeRequest extends OemRequest {
    public String channelCode;

    public GetChannelByCodeRequest(String channelCode) {
        this.channelCode = channelCode;
    }

    @Override
    public DomainUtil.BizType getBizType() {
        return DomainUtil.BizType.vi;
    }

    @Override
    public String getApiName() {
        return "getChannelByCode";
    }

    @Override
    public Map getParams() {
        // token and vin are fetched on every getParams call, not captured at construction.
        Map params = new ArrayMap();
        params.put("token", getToken());
        params.put("vin", Framework.getAccountInject().getVin());
        params.put("channelCode", channelCode);
        return params;
    }
}
