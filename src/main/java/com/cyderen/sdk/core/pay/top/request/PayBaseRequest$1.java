/*
 * Action attached by PayBaseRequest.response through doFinally. It runs when the stream completes,
 * fails or is disposed, and logs the request's API method followed by "finished" under the BMPay
 * tag.
 */
package com.cyderen.sdk.core.pay.top.request;

import com.cyderen.sdk.core.utils.LogUtils;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Action;

public class PayBaseRequest$1 implements Action {
    public final PayBaseRequest request;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", PayBaseRequest$1.class);
    }

    public PayBaseRequest$1(PayBaseRequest payBaseRequest) {
        request = payBaseRequest;
    }

    @Override
    public void run() throws Exception {
        LogUtils.d("BMPay", request.getApiMethod() + " finished");
    }
}
