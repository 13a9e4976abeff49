/*
 * The same Build-backed request as BaseRequestA, built on OemRequest, which also exposes the
 * Build's business type through getBizType. With no Build stored, every getter returns null except
 * getApiVersion and getDataField, which fall back. getHttpRequest and build both return this
 * object, so the request is configured in place.
 */
package org.calderel.teleri.executor.base.request;

import android.text.TextUtils;

import com.cyderen.sdk.core.domain.DomainUtil;
import com.cyderen.sdk.core.net.request.HttpRequest;

import java.util.Map;

import org.calderel.teleri.core.annotation.NotProguard;
import org.calderel.teleri.model.request.OemRequest;

/**
 * Descriptions：手机与车机协同请求父类
 */
@NotProguard
public class BaseRequestB extends OemRequest implements ReqInter {
    public Build build;

    @Override
    public DomainUtil.BizType getBizType() {
        // Null when build() has not been called, or when the Build's bizType was never set.
        if (build == null) {
            return null;
        }
        return build.getType();
    }

    @Override
    public String getApiName() {
        if (build == null) {
            return null;
        }
        return build.getApiName();
    }

    @Override
    public Map getParams() {
        if (build == null) {
            return null;
        }
        return build.getParams();
    }

    @Override
    public String getApiVersion() {
        if (build != null && !TextUtils.isEmpty(build.getApiVersion())) {
            return build.getApiVersion();
        }
        // An empty or missing Build version falls back to OemRequest's version.
        return super.getApiVersion();
    }

    @Override
    public BaseRequestB build(Build build) {
        this.build = build;
        return this;
    }

    @Override
    public String getDataField() {
        if (build != null && !TextUtils.isEmpty(build.getDataFiled())) {
            return build.getDataFiled();
        }
        // With no Build, or an empty data field, the fixed string "vvtest" is returned instead of
        // a superclass value.
        return "vvtest";
    }

    @Override
    public HttpRequest getHttpRequest() {
        return this;
    }
}
