/*
 * Same behaviour as MainCallbackObserver: it keeps its subscription in slot 0 of the array passed
 * to the constructor, ignores items, and disposes that subscription on completion, or on error
 * after logging the message under the ThreadUtils tag.
 */
package com.cyderen.sdk.core.utils;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class TimeoutMainCallbackObserver implements Observer<Object> {
    public final Disposable[] disposables;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", TimeoutMainCallbackObserver.class);
    }

    @Override
    final public void onSubscribe(Disposable d) {
        disposables[0] = d;
    }

    @Override
    final public void onNext(Object o) {
    }

    @Override
    final public void onError(Throwable e) {
        LogUtils.e("ThreadUtils", String.valueOf(e.getMessage()));
        dispose();
    }

    @Override
    final public void onComplete() {
        dispose();
    }

    private void dispose() {
        // The isDisposed check skips a second dispose when the subscription was already cancelled
        // through the shared array.
        if (disposables[0] != null && !disposables[0].isDisposed()) {
            disposables[0].dispose();
        }
    }

    public TimeoutMainCallbackObserver(Disposable[] disposables) {
        this.disposables = disposables;
    }
}
