package com.cyderen.sdk.core.utils;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class TimeoutMainCallbackObserver implements Observer<Object> {
    /**
     * The array is stored, not copied. A Disposable placed in its slot is visible to the code that
     * created this observer.
     */
    public final Disposable[] disposables;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", TimeoutMainCallbackObserver.class);
    }

    @Override
    native final public void onSubscribe(Disposable d);

    @Override
    native final public void onNext(Object o);

    @Override
    native final public void onError(Throwable e);

    @Override
    native final public void onComplete();

    public TimeoutMainCallbackObserver(Disposable[] disposables) {
        this.disposables = disposables;
    }
}
