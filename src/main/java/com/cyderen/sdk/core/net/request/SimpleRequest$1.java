/*
 * Error callback for SimpleRequest.subscribe. RxJava delivers failures here on the Android main
 * thread, including exceptions thrown by onSuccess, and the caller's BMConsumer gets them after
 * ApiException.handleException.
 */
package com.cyderen.sdk.core.net.request;

import com.cyderen.sdk.core.net.exception.ApiException;

import io.reactivex.functions.Consumer;

// Hands any error to the BMConsumer as an ApiException.
public final class SimpleRequest$1 implements Consumer {
    public final SimpleRequest request;
    public final BMConsumer bmConsumer;

    public SimpleRequest$1(SimpleRequest request, BMConsumer bmConsumer) {
        this.request = request;
        this.bmConsumer = bmConsumer;
    }

    @Override
    public final void accept(Object o) throws Exception {
        Throwable throwable = (Throwable) o;
        bmConsumer.accept(ApiException.handleException(throwable));
    }
}
