/*
 * A RequestA whose API name, params, version and data field come from a stored Build. When the
 * Build leaves version or data field empty, the values fall back to the superclass. build() only
 * stores the Build and returns this object. Until it is called, getApiName and getParams return
 * null.
 */
package org.calderel.teleri.executor.base.request;

import android.text.TextUtils;

import com.cyderen.sdk.core.net.request.HttpRequest;

import java.util.Map;

import org.calderel.teleri.core.net.request.RequestA;

/**
 * Descriptions：控车请求父类
 */
public class BaseRequestA extends RequestA implements ReqInter {
    public Build build;

    @Override
    public HttpRequest build(Build build) {
        // Delegates to build_2, which stores the Build and returns this same request as the
        // HttpRequest.
        return build_2(build);
    }

    @Override
    public HttpRequest getHttpRequest() {
        return this;
    }

    @Override
    public String getApiName() {
        // With no Build stored, the request has no API name and returns null.
        if (build != null) {
            return build.getApiName();
        }
        return null;
    }

    @Override
    public Map getParams() {
        if (build != null) {
            return build.getParams();
        }
        return null;
    }

    @Override
    public String getApiVersion() {
        if (build != null && !TextUtils.isEmpty(build.getApiVersion())) {
            return build.getApiVersion();
        }
        // A null or empty Build version falls through to RequestA's own version.
        return super.getApiVersion();
    }

    public BaseRequestA build_2(Build build) {
        this.build = build;
        return this;
    }

    @Override
    public String getDataField() {
        if (build != null && !TextUtils.isEmpty(build.getDataFiled())) {
            return build.getDataFiled();
        }
        // The fallback calls the superclass findDataField, not getDataField.
        return super.findDataField();
    }
}
