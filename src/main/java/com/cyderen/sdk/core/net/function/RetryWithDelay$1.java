/*
 * Decides for each error whether to retry. An IOException, while the shared count stays within
 * maxRetries, yields a delay timer; any other error is emitted again and ends the chain.
 */
package com.cyderen.sdk.core.net.function;

import com.cyderen.sdk.core.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public final class RetryWithDelay$1 implements Function {
    public final RetryWithDelay retryDelay;

    public RetryWithDelay$1(RetryWithDelay delay) {
        retryDelay = delay;
    }

    @Override
    public final Object apply(Object o) throws Exception {
        Throwable throwable = (Throwable) o;
        // Because the ++ sits after &&, a non-IO error leaves retryCount unchanged. The delay
        // grows linearly: with retryDelaySeconds 1 and maxRetries 3, the retries wait 1, 2 and
        // then 3 seconds.
        if (retryDelay.isRetryThrowable(throwable) && ++retryDelay.retryCount <= retryDelay.maxRetries) {
            LogUtils.d("RetryWithDelay", throwable.getMessage());
            // 延迟多少秒
            LogUtils.d("RetryWithDelay", "retry after " + retryDelay.retryDelaySeconds * retryDelay.retryCount +
                    " second, retry count " + retryDelay.retryCount);
            // The timer emits once after the delay, and that emission makes retryWhen resubscribe
            // to the source.
            return Observable.timer(retryDelay.retryDelaySeconds * retryDelay.retryCount, TimeUnit.SECONDS);
        }
        return Observable.error(throwable);
    }
}
