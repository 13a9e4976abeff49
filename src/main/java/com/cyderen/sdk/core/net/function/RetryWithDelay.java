/*
 * Retry handler for RxJava retryWhen. apply maps each item of the error stream through
 * RetryWithDelay$1, which reads and increments this object's retryCount. The defaults are 3
 * retries starting at a 1-second delay.
 */
package com.cyderen.sdk.core.net.function;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class RetryWithDelay implements Function<Observable<? extends Throwable>, Observable<?>> {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", RetryWithDelay.class);
    }

    public int maxRetries = 3;
    public int retryDelaySeconds = 1;
    /**
     * Nothing here resets it, so one instance reused across subscriptions keeps counting from its
     * earlier retries.
     */
    public int retryCount = 0;

    public RetryWithDelay() {
    }

    public RetryWithDelay(int maxRetries, int retryDelaySeconds) {
        this.maxRetries = maxRetries;
        this.retryDelaySeconds = retryDelaySeconds;
    }

    /** 只重试网络类错误（超时、连接失败） */
    final boolean isRetryThrowable(Throwable throwable) {
        return throwable instanceof java.io.IOException;
    }

    @Override
    public Observable<?> apply(Observable<? extends Throwable> observable)
            throws Exception {
        return observable.flatMap(new RetryWithDelay$1(this));
    }
}
