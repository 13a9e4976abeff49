package org.calderel.teleri.core.utils;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class ThreadUtils$2 implements Observer<Object> {
    /**
     * Refers to the array the caller passed, so writes to its slots are seen by the caller too.
     */
    public final Disposable[] disposable1;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ThreadUtils$2.class);
    }

    public ThreadUtils$2(Disposable[] disposables){
        this.disposable1 = disposables;
    }

    public native void onSubscribe(Disposable disposable);

    public native void onNext(Object obj);

    public native void onError(Throwable th);

    public native void onComplete();
}
