/*
 * Error consumer that hands every Throwable it receives to ApiException.handleException and does
 * nothing else.
 */
package com.cyderen.sdk.core.domain;

import com.cyderen.sdk.core.net.exception.ApiException;

import io.reactivex.functions.Consumer;

public final class DomainUtil$2 implements Consumer<Throwable> {
    @Override
    public final void accept(Throwable throwable) throws Exception {
        ApiException.handleException(throwable);
    }
}
