/*
 * Adapts an ApiException to CommonError so error handlers can read its code and display message.
 * Each call reads the wrapped exception at the time of the call.
 */
package org.calderel.teleri.core.ex;

import com.cyderen.sdk.core.net.exception.ApiException;
import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.core.net.response.CommonError;

/**
 * describe 将 ApiException 包装为 CommonError
 */
public class OnErrorResponse$1 implements CommonError {
    public final OnErrorResponse this$0;
    public final ApiException val$apiException;

    public OnErrorResponse$1(OnErrorResponse owner, ApiException apiException) {
        this.this$0 = owner;
        this.val$apiException = apiException;
    }

    @Override
    public int errorCode() {
        return val$apiException.getCode();
    }

    @Override
    public String errorMsg() {
        return val$apiException.getDisplayMessage();
    }

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", OnErrorResponse$1.class);
    }
}
