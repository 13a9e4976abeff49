/*
 * Base for image-resource requests that places them under the vehicle business type and gives
 * subclasses a blocking fetch. Subclasses supply the API name and parameters. getResource executes
 * the request through Http, logs the call and its raw reply, and parses the reply into a
 * CommonResource.
 */
package org.calderel.teleri.repo.ui.request;

import com.cyderen.sdk.core.domain.DomainUtil;
import com.cyderen.sdk.core.net.Http;

import java.util.HashMap;
import java.util.Map;

import org.calderel.teleri.core.annotation.NotProguard;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.model.bean.CommonResource;
import org.calderel.teleri.model.request.OemRequest;

@NotProguard
public abstract class ImageResourceRequestBase extends OemRequest {
    @Override
    public DomainUtil.BizType getBizType() {
        return DomainUtil.BizType.vehicle;
    }

    public CommonResource getResource() throws Exception {
        String str = Http.execute(this);
        // The token is left out of the logged request data
        Map<Object, Object> logParams = new HashMap<Object, Object>(getParams());
        logParams.remove("token");
        LogUtils.i("HttpExecutorB", getUrl() + "/" + getApiVersion() + "/" + getApiName() + "?data=" + Json.to(logParams));
        LogUtils.i("HttpExecutorB", str);
        CommonResource commonResource = Json.from(str, CommonResource.class);
        // A null parse result is replaced by an empty CommonResource, so callers never get null
        // back; exceptions from Http.execute still propagate through the throws clause.
        if (commonResource == null) {
            commonResource = new CommonResource();
        }
        return commonResource;
    }
}
