/*
 * Wraps the parent A executor so server errors from the app's own requests reach callers as
 * ErrorResponseException carrying the server's code and message, while requests whose class
 * belongs to the SDK package keep the original ServerException.
 */
package org.calderel.teleri.secure.net;

import com.cyderen.sdk.core.net.exception.ServerException;
import com.cyderen.sdk.core.net.request.HttpRequest;

import org.calderel.teleri.core.net.exception.ErrorResponseException;
import org.calderel.teleri.core.net.response.ErrorResponseA;
import org.calderel.teleri.core.net.response.ErrorResponseBase;

/**
 * 应用的 A 平台执行器：应用请求的接口错误以 ErrorResponseException（ErrorResponseA，错误码与说明）交出，
 * SDK 自己的请求仍按 ServerException 处理
 */
public class HttpExecutorA extends com.cyderen.sdk.core.net.HttpExecutorA {

    @Override
    public String execute(HttpRequest request) throws Exception {
        try {
            return super.execute(request);
        } catch (ServerException e) {
            throw toError(request, e, new ErrorResponseA());
        }
    }

    /**
     * Returns instead of throwing so each caller writes throw toError(...); returning e as a
     * RuntimeException compiles only because ServerException is unchecked.
     */
    static RuntimeException toError(HttpRequest request, ServerException e, ErrorResponseBase error) {
        if (request.getClass().getName().startsWith("com.cyderen.sdk.")) return e;
        error.code = e.code;
        error.msg = e.message;
        return new ErrorResponseException(error);
    }
}
