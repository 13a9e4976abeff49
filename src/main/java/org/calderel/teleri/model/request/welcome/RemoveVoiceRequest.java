/*
 * Builds the deleteFileById call in the welcome business type, sending the token and the id of the
 * file to remove.
 */
package org.calderel.teleri.model.request.welcome;

import android.util.ArrayMap;

import com.cyderen.sdk.core.domain.DomainUtil;

import java.util.Map;

import org.calderel.teleri.model.request.OemRequest;

public class RemoveVoiceRequest extends OemRequest {
    public String id;

    public RemoveVoiceRequest(String id) {
        this.id = id;
    }

    @Override
    public DomainUtil.BizType getBizType() {
        return DomainUtil.BizType.welcome;
    }

    @Override
    public String getApiName() {
        return "deleteFileById";
    }

    @Override
    public Map getParams() {
        Map params = new ArrayMap();
        params.put("token", getToken());
        // id is the same key DownloadFileRequest uses for its fileId.
        params.put("id", id);
        return params;
    }
}
