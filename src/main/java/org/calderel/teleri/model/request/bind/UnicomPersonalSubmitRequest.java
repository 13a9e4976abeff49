/*
 * Submits personal verification data to the external open API as a POST. The whole bean is sent as
 * JSON under a single jsonData parameter, and the host switches on the SDK's QA flag.
 */
package org.calderel.teleri.model.request.bind;

import android.util.ArrayMap;

import com.cyderen.sdk.core.BMSdkConfig;
import com.cyderen.sdk.core.net.request.HttpRequest;

import java.util.Map;
import java.util.UUID;

import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.model.bean.UnicomVerifyRequestBean;

public class UnicomPersonalSubmitRequest extends HttpRequest {

    public UnicomVerifyRequestBean unicomVerifyRequestBean;

    /**
     * The bean must not be null, since the constructor calls a method on it. It is modified in
     * place with a fresh random UUID serial number, so each new request object sends a different
     * serial, even for the same bean.
     */
    public UnicomPersonalSubmitRequest(UnicomVerifyRequestBean unicomVerifyRequestBean) {
        this.unicomVerifyRequestBean = unicomVerifyRequestBean;
        unicomVerifyRequestBean.setSerialNumber(UUID.randomUUID().toString());
    }

    @Override
    public String getPlatform() {
        return "ZXQ_C";
    }

    @Override
    public String getUrl() {
        if (BMSdkConfig.isQA()) {
            return "https://pre-rnr-open-api.cu-sc.com:19098/open-api";
        } else {
            return "https://rnr-open-api.cu-sc.com:19098/open-api";
        }
    }

    @Override
    public String getApiName() {
        return "/user-rnr-openapi/rnAuth/personal/submit";
    }

    @Override
    public String getHttpMethod() {
        return "POST";
    }

    @Override
    public Map getParams() {
        // The bean is serialised on every call, so changes made to it after construction, besides
        // the serial set in the constructor, still appear in the payload.
        Map params = new ArrayMap();
        params.put("jsonData", Json.to(unicomVerifyRequestBean));
        return params;
    }
}
