/*
 * Applies the same error mapping on top of the SDK's B executor, sharing HttpExecutorA.toError and
 * differing only in filling an ErrorResponseB.
 */
package org.calderel.teleri.secure.net;

import com.cyderen.sdk.core.net.exception.ServerException;
import com.cyderen.sdk.core.net.request.HttpRequest;

import org.calderel.teleri.core.net.response.ErrorResponseB;

/** 应用的 B 平台执行器：应用请求的接口错误以 ErrorResponseException（ErrorResponseB）交出 */
public class HttpExecutorB extends com.cyderen.sdk.core.net.HttpExecutorB {

    @Override
    public String execute(HttpRequest request) throws Exception {
        try {
            return super.execute(request);
        } catch (ServerException e) {
            throw HttpExecutorA.toError(request, e, new ErrorResponseB());
        }
    }
}
