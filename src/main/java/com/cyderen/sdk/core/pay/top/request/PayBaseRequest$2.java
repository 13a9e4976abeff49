/*
 * Error consumer used by both PayBaseRequest.execute overloads. It converts whatever Throwable the
 * stream raised through ApiException.handleException and hands the result to the caller's
 * BMConsumer. Each execute call creates its own instance.
 */
package com.cyderen.sdk.core.pay.top.request;

import com.cyderen.sdk.core.net.exception.ApiException;
import com.cyderen.sdk.core.net.request.BMConsumer;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class PayBaseRequest$2 implements Consumer<Throwable> {
    public final BMConsumer bmConsumer;
    public final PayBaseRequest request;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", PayBaseRequest$2.class);
    }

    public PayBaseRequest$2(PayBaseRequest payBaseRequest, BMConsumer bmConsumer) {
        request = payBaseRequest;
        this.bmConsumer = bmConsumer;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        bmConsumer.accept(ApiException.handleException(throwable));
    }
}
