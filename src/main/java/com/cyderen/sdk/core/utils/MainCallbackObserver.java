/*
 * An Observer that records its subscription in slot 0 of a caller-supplied array and disposes it
 * on completion or on error, logging the error message under the ThreadUtils tag. Items are
 * ignored, and the caller can read the shared slot to cancel early.
 */
package com.cyderen.sdk.core.utils;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class MainCallbackObserver implements Observer<Object> {
    /**
     * Must have at least one element, or onSubscribe throws ArrayIndexOutOfBoundsException.
     */
    public final Disposable[] disposables;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MainCallbackObserver.class);
    }

    public MainCallbackObserver(Disposable[] disposables) {

        this.disposables = disposables;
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
        if (disposables[0] != null && !disposables[0].isDisposed()) {
            disposables[0].dispose();
        }
    }
}
