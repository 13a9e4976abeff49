/*
 * Builds the queryFile call in the welcome business type; it takes no arguments and sends only the
 * token, unlike the welcome upload and download requests, which also send a timestamp.
 */
package org.calderel.teleri.model.request.welcome;

import android.util.ArrayMap;

import com.cyderen.sdk.core.domain.DomainUtil;

import java.util.Map;

import org.calderel.teleri.model.request.OemRequest;

public class QueryVoiceRequest extends OemRequest {
    @Override
    public DomainUtil.BizType getBizType() {
        return DomainUtil.BizType.welcome;
    }

    @Override
    public String getApiName() {
        return "queryFile";
    }

    @Override
    public Map getParams() {
        Map params = new ArrayMap();
        params.put("token", getToken());
        return params;
    }
}
