/*
 * Callable handed to Observable.defer so that prepare, and with it the HTTP call, runs anew for
 * each subscription or retry instead of once at build time.
 */
package com.cyderen.sdk.core.pay.top.request;

import io.reactivex.ObservableSource;

import java.util.concurrent.Callable;

public class PayBaseRequest$4 implements Callable<ObservableSource<String>> {

    public final PayBaseRequest request;

    public PayBaseRequest$4(PayBaseRequest request) {
        this.request = request;
    }

    @Override
    public ObservableSource<String> call() throws Exception {
        return request.prepare();
    }
}
