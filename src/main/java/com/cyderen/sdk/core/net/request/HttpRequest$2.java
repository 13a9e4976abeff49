/*
 * Error callback for HttpRequest.subscribe(onSuccess, onFinally). Because it throws inside
 * RxJava's onError consumer, the converted ApiException goes to RxJava's global error handler
 * rather than back to any caller.
 */
package com.cyderen.sdk.core.net.request;

import com.cyderen.sdk.core.net.exception.ApiException;

import io.reactivex.functions.Consumer;

// Rethrows any error as an ApiException.
public final class HttpRequest$2 implements Consumer {
    public final HttpRequest request;

    public HttpRequest$2(HttpRequest request) {
        this.request = request;
    }

    @Override
    public final void accept(Object o) throws Exception {
        throw ApiException.handleException((Throwable) o);
    }
}
