/*
 * Submits user feedback to the userFeedback API on the support business type. It pairs the user's
 * text, contact, feedback type and attached file ids with device details read at send time.
 */
package org.calderel.teleri.model.request.support;

import android.os.Build;
import android.util.ArrayMap;

import com.cyderen.sdk.core.domain.DomainUtil;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.utils.Device;
import org.calderel.teleri.core.utils.PackageUtil;
import org.calderel.teleri.model.request.OemRequest;

public class FeedbackCommitRequest extends OemRequest {

    /**
     * file_ids is passed through unchanged; this request does not split it or check it.
     */
    public String content, contact, fb_type, file_ids;

    public FeedbackCommitRequest(String content, String contact, String fb_type, String file_ids) {
        this.content = content;
        this.contact = contact;
        this.fb_type = fb_type;
        this.file_ids = file_ids;
    }

    @Override
    public DomainUtil.BizType getBizType() {
        return DomainUtil.BizType.support;
    }

    @Override
    public Map getParams() {
        // The device model, OS release and app version are read on each getParams call, so the map
        // reflects the device at send time, not at construction.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("token", getToken());
        params.put("timestamp", System.currentTimeMillis() + "");
        params.put("vin", Framework.getAccountInject().getVin());
        params.put("mobile_type", Device.getModel());
        params.put("os_version", "Android_" + Build.VERSION.RELEASE);
        params.put("app_version", PackageUtil.getVersionName());
        params.put("fb_type", fb_type);
        params.put("content", content);
        params.put("contact", contact);
        params.put("file_ids", file_ids);
        return params;
    }

    @Override
    public String getApiName() {
        return "userFeedback";
    }
}
