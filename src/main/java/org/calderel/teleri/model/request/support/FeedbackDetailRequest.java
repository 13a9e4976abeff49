/*
 * Fetches one feedback thread by id from the feedbackDetail API, under an oem code supplied by the
 * caller.
 */
package org.calderel.teleri.model.request.support;

import com.cyderen.sdk.core.domain.DomainUtil;

import java.util.HashMap;
import java.util.Map;

import org.calderel.teleri.model.request.OemRequest;

public class FeedbackDetailRequest extends OemRequest {

    public String feedback_id;

    public FeedbackDetailRequest(String feedback_id, String oemCode) {
        setOemCode(oemCode);
        this.feedback_id = feedback_id;
    }

    @Override
    public DomainUtil.BizType getBizType() {
        return DomainUtil.BizType.support;
    }

    @Override
    public Map getParams() {
        // Unlike the commit request, no vin is sent, only the token, timestamp and id. The raw
        // HashMap accepts a null id as a value.
        Map params = new HashMap();
        params.put("token", getToken());
        params.put("timestamp", System.currentTimeMillis()+"");
        params.put("feedback_id", feedback_id);
        return params;
    }

    @Override
    public String getApiName() {
        return "feedbackDetail";
    }
}
