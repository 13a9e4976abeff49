/*
 * Runs RxJava Actions on the main, computation, io or a new thread, and chains an io step with a
 * main-thread step through the ThreadAction pair. Each helper subscribes at once, so work starts
 * before the method returns; the returned Disposable, where there is one, is the only handle to
 * cancel it. Both runOnIoThreadWithMainCallBack variants complete an empty Observable, run
 * ioAction in doOnComplete on an io thread, then switch to the main thread and call mainAction
 * from the observer's onComplete.
 */
package com.cyderen.sdk.core.utils;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.lang.invoke.MethodHandles;
import java.util.concurrent.TimeUnit;

public class ThreadUtils {

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ThreadUtils.class);
    }

    public static Disposable runOnMainThread(Action action) {
        return Completable.fromAction(action).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
    }
    public static Disposable runOnMainThread(Action action, long delay) {
        // The timer fires on the main-thread scheduler, so the action runs on the main thread
        // after delay milliseconds.
        return Completable.timer(delay, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).andThen(Completable.fromAction(action)).subscribe();
    }
    public static Disposable runOnComputationThread(Action action) {
        return Completable.fromAction(action).subscribeOn(Schedulers.computation()).subscribe();
    }
    public static void runOnIoThread(Action action) {
        // No Disposable is returned, so the caller cannot cancel the action.
        Completable.fromAction(action).subscribeOn(Schedulers.io()).subscribe();
    }
    public static void runOnNewThread(Action action) {
        Completable.fromAction(action).subscribeOn(Schedulers.newThread()).subscribe();
    }
    public static Disposable interval(final long millisecond, final Scheduler scheduler, final Action action) {
        // Observable.interval ticks on the computation scheduler by default; observeOn moves each
        // action call onto the given scheduler, and the first call comes after one full period.
        return Observable.interval(millisecond, TimeUnit.MILLISECONDS).observeOn(scheduler).subscribe(tick -> action.run());
    }


    public interface ThreadAction {
        void ioAction();
        void mainAction();
    }

    public static void runOnIoThreadWithMainCallBack(final ThreadAction threadAction) {
        // A one-element array lets the anonymous observer store its Disposable in onSubscribe and
        // reach it again in onComplete.
        Disposable[] disposables = new Disposable[1];
        Observable.empty().observeOn(Schedulers.io()).doOnComplete(() -> threadAction.ioAction())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            static {
                // lookupClass() yields this anonymous class
                SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MethodHandles.lookup().lookupClass());
            }

            @Override
            public final void onComplete() {
                threadAction.mainAction();
                if (disposables[0] != null) {
                    disposables[0].dispose();
                }
            }

            @Override
            public final void onError(Throwable e) {
                // If ioAction throws, the error arrives here, mainAction is skipped, and only the
                // message is logged.
                LogUtils.e("ThreadUtils", String.valueOf(e.getMessage()));
            }

            @Override
            public final void onNext(Object o) {
            }

            @Override
            public final void onSubscribe(Disposable d) {
                disposables[0] = d;
            }
        });
    }

    public static void runOnIoThreadWithMainCallBack(final ThreadAction threadAction, final Long millisecond) {
        Observable timeoutFallback = Observable.empty().observeOn(AndroidSchedulers.mainThread()).doOnComplete(() -> {});
        Disposable[] disposables = new Disposable[1];
        // If ioAction has not finished within millisecond ms, timeout switches to timeoutFallback,
        // which is empty and completes, so mainAction runs on the main thread without waiting for
        // ioAction. A null millisecond throws here on unboxing.
        Observable.empty().observeOn(Schedulers.io()).doOnComplete(() -> threadAction.ioAction())
                .timeout(millisecond.longValue(), TimeUnit.MILLISECONDS, timeoutFallback).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
            static {
                // lookupClass() yields this anonymous class
                SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MethodHandles.lookup().lookupClass());
            }

            @Override
            public final void onComplete() {
                threadAction.mainAction();
                if (disposables[0] != null) {
                    disposables[0].dispose();
                }
            }

            @Override
            public final void onError(Throwable e) {
                LogUtils.e("ThreadUtils", String.valueOf(e.getMessage()));
            }

            @Override
            public final void onNext(Object o) {
            }

            @Override
            public final void onSubscribe(Disposable d) {
                disposables[0] = d;
            }
        });
    }
}
