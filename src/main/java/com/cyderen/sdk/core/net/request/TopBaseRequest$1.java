/*
 * doFinally action for both TopBaseRequest.subscribe overloads. After success, error or disposal,
 * it logs the request's getApiMethod() followed by "finished" under the BMHttp tag, whatever
 * callbacks the caller passed.
 */
package com.cyderen.sdk.core.net.request;

import com.cyderen.sdk.core.utils.LogUtils;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Action;

public final class TopBaseRequest$1 implements Action {
    public final TopBaseRequest val$a;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", TopBaseRequest$1.class);
    }

    public TopBaseRequest$1(TopBaseRequest request) {
        val$a = request;
    }

    @Override
    public final void run() throws Exception {
        LogUtils.d("BMHttp", val$a.getApiMethod() + " finished");
    }
}
