package org.calderel.teleri.core.utils;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

public class ThreadUtils {
    static {
        // Runs once at class load, so the native methods below are bound before first use.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ThreadUtils.class);
    }

    public static native void runOnIoThread(Action action);

    public static native void runOnNewThread(Action action);

    public static native Disposable runOnMainThread(Action action);

    /**
     * Runs ioAction on an IO thread, then delivers completion to the observer on the Android main
     * thread.
     */
    public static void runOnIoThreadWithMainCallBack(final ThreadAction threadAction) {
        final Disposable[] disposable = new Disposable[1];
        // The empty source emits no items and only completes, so doOnComplete is the only trigger
        // and onNext is never called.
        Observable.empty().observeOn(Schedulers.io()).doOnComplete(() -> threadAction.ioAction())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            // the native implementations of this observer live in the bundled library
            {
                // The anonymous observer is its own class, so it needs its own load.
                SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", getClass());
            }

            @Override
            public native void onSubscribe(Disposable d);

            @Override
            public native void onNext(Object value);

            @Override
            public native void onError(Throwable e);

            @Override
            public native void onComplete();
        });
    }

    public interface ThreadAction {
        void ioAction();

        void mainAction();
    }
}
