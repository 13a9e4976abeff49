/*
 * Deferred RxJava action that pairs an error handler with the error-response exception it is meant
 * for; its run method is native.
 */
package org.calderel.teleri.utils;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Action;

import org.calderel.teleri.core.net.exception.ErrorResponseException;
import org.calderel.teleri.core.net.exception.handler.base.HandlerBase;

public final class BaseJsCallBackUtils$1 implements Action {
    public final HandlerBase val$handler;
    public final ErrorResponseException val$responseException;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BaseJsCallBackUtils$1.class);
    }

    /**
     * Both values are fixed at construction, so running this action later still uses the handler
     * and exception chosen when it was built.
     */
    public BaseJsCallBackUtils$1(HandlerBase handler, ErrorResponseException responseException) {
        val$handler = handler;
        val$responseException = responseException;
    }

    @Override
    public native void run() throws Exception;
}
