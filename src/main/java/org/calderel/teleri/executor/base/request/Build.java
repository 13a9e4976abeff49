/*
 * Fluent holder of request settings. Each setter assigns one field and returns the same Build, so
 * calls chain, e.g. new Build().apiName(name).params(map). BaseRequestA and BaseRequestB read the
 * values through the getters, and any field never set stays null.
 */
package org.calderel.teleri.executor.base.request;

import com.cyderen.sdk.core.domain.DomainUtil;

import java.util.Map;

/**
 * Descriptions：构建参数
 */
public class Build {
    public DomainUtil.BizType type;

    public String apiName;

    public String apiVersion;

    /**
     * The setter is dataField, while this field and its getter getDataFiled use dataFiled; all
     * three refer to this one value.
     */
    public String dataFiled;

    /**
     * The map reference is stored as given, so later changes to the caller's map show up in any
     * request built from this Build.
     */
    public Map params;

    public Build() {
    }

    public Build bizType(DomainUtil.BizType type) {
        this.type = type;
        return this;
    }

    public Build apiName(String apiName) {
        this.apiName = apiName;
        return this;
    }

    public Build params(Map params) {
        this.params = params;
        return this;
    }

    public Build apiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
        return this;
    }

    public Build dataField(String dataField) {
        this.dataFiled = dataField;
        return this;
    }

    public DomainUtil.BizType getType() {
        return type;
    }

    public String getApiName() {
        return apiName;
    }

    public Map getParams() {
        return params;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public String getDataFiled() {
        return dataFiled;
    }
}
