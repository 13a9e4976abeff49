/*
 * Runs an Action on a chosen scheduler by subscribing to an empty Observable, which completes at
 * once, so doOnComplete(action) is the only work done. The IO and new-thread variants pass a
 * one-slot Disposable array to an observer that fills it in onSubscribe and disposes it at the
 * end. The main-thread variant returns its Disposable instead. runOnIoThreadWithMainCallBack makes
 * two hops: ioAction on the IO scheduler, then mainAction on the main thread.
 */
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
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ThreadUtils.class);
    }

    public static void runOnIoThread(Action action) {
        Disposable[] disposables = new Disposable[1];
        // subscribeOn moves the subscription, and with it the immediate completion and the action,
        // onto an IO pool thread, so this call returns before the action has run.
        Observable.empty().subscribeOn(Schedulers.io()).doOnComplete(action).subscribe(new ThreadUtils$1(disposables));
    }

    public static void runOnNewThread(Action action) {
        Disposable[] disposables = new Disposable[1];
        Observable.empty().subscribeOn(Schedulers.newThread()).doOnComplete(action).subscribe(new ThreadUtils$2(disposables));
    }

    public static Disposable runOnMainThread(Action action) {
        // The error consumer logs anything the action throws, and disposing the returned
        // Disposable before the main thread gets to it skips the action.
        return Observable.empty().observeOn(AndroidSchedulers.mainThread()).doOnComplete(action)
                .subscribe(o -> { }, e -> LogUtils.e("ThreadUtils", e.toString()));
    }

    public static void runOnIoThreadWithMainCallBack(final ThreadAction threadAction) {
        final Disposable[] disposable = new Disposable[1];
        Observable.empty().observeOn(Schedulers.io()).doOnComplete(() -> threadAction.ioAction())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            // the native implementations of this observer live in the bundled library
            {
                SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", getClass());
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposable[0] = d;
            }

            @Override
            public void onNext(Object value) {

            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e("ThreadUtils", e.toString());
                if (disposable[0] != null) disposable[0].dispose();
            }

            @Override
            public void onComplete() {
                // mainAction runs on the main thread only after ioAction returned normally; if
                // ioAction throws, the error goes to onError and mainAction is skipped.
                threadAction.mainAction();
                if (disposable[0] != null) disposable[0].dispose();
            }
        });
    }

    public interface ThreadAction {
        void ioAction();

        void mainAction();
    }
}
