/*
 * Asks the external open API for a liveness code with a plain GET that has no parameters. The host
 * is chosen between a pre-release and a production address by BMSdkConfig.isQA().
 */
package org.calderel.teleri.model.request.bind;

import com.cyderen.sdk.core.BMSdkConfig;
import com.cyderen.sdk.core.net.request.HttpRequest;

import java.util.Map;

public class UnicomLivenessCodeRequest extends HttpRequest {

    @Override
    public String getPlatform() {
        return "ZXQ_C";
    }

    @Override
    public String getUrl() {
        // The choice is made on every getUrl call, so it follows the SDK's QA flag at that moment.
        if (BMSdkConfig.isQA()) {
            return "https://pre-rnr-open-api.cu-sc.com:19098/open-api";
        } else {
            return "https://rnr-open-api.cu-sc.com:19098/open-api";
        }
    }

    @Override
    public String getApiName() {
        return "/user-rnr-openapi/rnAuth/liveness/getCode";
    }

    @Override
    public String getHttpMethod() {
        return "GET";
    }

    /**
     * Returns null rather than an empty map; the request carries no parameters.
     */
    @Override
    public Map getParams() {
        return null;
    }
}
