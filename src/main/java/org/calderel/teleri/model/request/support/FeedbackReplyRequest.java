/*
 * Posts a reply into an existing feedback thread through the userFeedbackReply API, under an oem
 * code supplied by the caller.
 */
package org.calderel.teleri.model.request.support;

import com.cyderen.sdk.core.domain.DomainUtil;

import java.util.HashMap;
import java.util.Map;

import org.calderel.teleri.model.request.OemRequest;

public class FeedbackReplyRequest extends OemRequest {

    public String feedback_id;
    public String contact;
    public String content;

    public FeedbackReplyRequest(String feedback_id, String contact, String content, String oemCode) {
        setOemCode(oemCode);
        this.feedback_id = feedback_id;
        this.contact = contact;
        this.content = content;
    }

    @Override
    public DomainUtil.BizType getBizType() {
        return DomainUtil.BizType.support;
    }

    @Override
    public Map getParams() {
        // All three fields are put unconditionally, so empty or null content is still sent under
        // its key. No vin is included.
        Map params = new HashMap();
        params.put("token", getToken());
        params.put("timestamp", System.currentTimeMillis()+"");
        params.put("content", content);
        params.put("contact", contact);
        params.put("feedback_id", feedback_id);
        return params;
    }

    @Override
    public String getApiName() {
        return "userFeedbackReply";
    }
}
