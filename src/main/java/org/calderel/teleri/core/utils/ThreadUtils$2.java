/*
 * Observer that runOnNewThread subscribes with. It keeps the subscription in slot 0 of the array
 * shared with the caller and ignores items. It disposes that subscription on completion or on
 * error, and logs the error.
 */
package org.calderel.teleri.core.utils;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class ThreadUtils$2 implements Observer<Object> {
    public final Disposable[] disposable1;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ThreadUtils$2.class);
    }

    public ThreadUtils$2(Disposable[] disposables){
        this.disposable1 = disposables;
    }

    public void onSubscribe(Disposable disposable) {
        // onError and onComplete read this slot, and they dispose only when it has been set.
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
