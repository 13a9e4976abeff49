/*
 * Lists the user's feedback from the feedbackList API on the support business type, sending only a
 * token and a fresh timestamp.
 */
package org.calderel.teleri.model.request.support;

import android.util.ArrayMap;

import com.cyderen.sdk.core.domain.DomainUtil;

import java.util.Map;

import org.calderel.teleri.model.request.OemRequest;

/**
 * Takes no arguments and sets no oem code of its own.
 */
public class FeedbackListRequest extends OemRequest {

    @Override
    public DomainUtil.BizType getBizType() {
        return DomainUtil.BizType.support;
    }

    @Override
    public Map getParams() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("token", getToken());
        params.put("timestamp", System.currentTimeMillis() + "");
        return params;
    }

    @Override
    public String getApiName() {
        return "feedbackList";
    }
}
