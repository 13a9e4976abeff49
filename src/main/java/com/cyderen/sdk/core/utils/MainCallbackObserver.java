package com.cyderen.sdk.core.utils;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class MainCallbackObserver implements Observer<Object> {
    /**
     * The array is stored, not copied. A Disposable placed in its single slot is visible to
     * whoever passed the array in.
     */
    public final Disposable[] disposables;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MainCallbackObserver.class);
    }

    public MainCallbackObserver(Disposable[] disposables) {

        this.disposables = disposables;
    }

    @Override
    native final public void onSubscribe(Disposable d);

    @Override
    native final public void onNext(Object o);

    @Override
    native final public void onError(Throwable e);

    @Override
    native final public void onComplete();
}
