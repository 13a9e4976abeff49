/*
 * Error callback for ListRequest.execute. The first failure among the zipped requests ends the
 * zip. The bmConsumer field, read at that moment, receives the failure after
 * ApiException.handleException.
 */
package com.cyderen.sdk.core.net.request;

import com.cyderen.sdk.core.net.exception.ApiException;

import io.reactivex.functions.Consumer;

// Hands any error to the request's BMConsumer as an ApiException.
public final class ListRequest$2 implements Consumer {
    public final ListRequest request;

    public ListRequest$2(ListRequest request) {
        this.request = request;
    }

    @Override
    public final void accept(Object o) throws Exception {
        Throwable throwable = (Throwable) o;
        request.bmConsumer.accept(ApiException.handleException(throwable));
    }
}
