/*
 * Maps a raw response string to an Observable of its data. It parses through the request and
 * throws ApiException for a non-zero code. When the request asks for a retry, it waits one second,
 * runs prepare again through PayBaseRequest$4 and feeds the new string back through itself.
 */
package com.cyderen.sdk.core.pay.top.request;

import java.util.concurrent.TimeUnit;
import io.reactivex.Observable;
import com.cyderen.sdk.core.net.response.TopBaseResponse;
import com.cyderen.sdk.core.net.exception.ApiException;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class PayBaseRequest$3 implements Function<String, ObservableSource> {
    public final PayBaseRequest request;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", PayBaseRequest$3.class);
    }

    public PayBaseRequest$3(PayBaseRequest payBaseRequest) {
        request = payBaseRequest;
    }

    @Override
    public ObservableSource apply(String str) throws Exception {
        TopBaseResponse response = request.parse(str);
        if (!response.isOk()) {
            throw new ApiException(response.getCode(), response.getMessage());
        }
        if (request.shouldRetry(response)) {
            // Reusing this function makes retries chain: each round adds one timer and one fresh
            // request, and rounds continue until shouldRetry returns false or an error occurs.
            return Observable.timer(1, TimeUnit.SECONDS).flatMap(t -> Observable.defer(new PayBaseRequest$4(request)).flatMap((Function) this));
        }
        return Observable.just(response.getData());
    }
}
