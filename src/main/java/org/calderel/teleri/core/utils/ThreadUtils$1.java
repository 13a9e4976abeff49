/*
 * Observer that runOnIoThread subscribes with. It stores its subscription in slot 0 of the
 * one-element array shared with the caller and ignores items. It disposes that subscription once
 * the stream completes or fails, logging a failure first.
 */
package org.calderel.teleri.core.utils;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class ThreadUtils$1 implements Observer<Object> {
    public final Disposable[] disposable1;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ThreadUtils$1.class);
    }

    public ThreadUtils$1(Disposable[] disposables){
        this.disposable1 = disposables;
    }

    public void onSubscribe(Disposable disposable) {
        // The null checks in onError and onComplete cover a terminal call when this slot was never
        // filled.
        disposable1[0] = disposable;
    }

    public void onNext(Object obj) {

    }

    public void onError(Throwable th) {
        LogUtils.e("ThreadUtils", th.toString());
        if (disposable1[0] != null) disposable1[0].dispose();
    }

    public void onComplete() {
        if (disposable1[0] != null) disposable1[0].dispose();
    }
}
