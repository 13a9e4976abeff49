/*
 * Runs HTTP requests given as ReqInter and reports the outcome to an IBaseInter listener on the
 * Android main thread. doRequest first probes the listener by reflection for errorCheck,
 * preResponse and onResponse, and packs the findings into a bit flag. It then subscribes to the
 * request's Observable on the io scheduler, passing values through preResponse when that is
 * declared. Each subscription is kept in mCompositeDisposable, so releaseMemory can cancel all
 * pending requests; a later doRequest replaces the disposed container. result is called for every
 * success and every failure, after any more specific callback.
 */
package org.calderel.teleri.executor.base;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Method;
import java.util.Map;

import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.executor.base.inter.IBaseInter;
import org.calderel.teleri.executor.base.request.ReqInter;
import org.calderel.teleri.executor.base.util.DirectObservable;
import org.calderel.teleri.executor.errorexception.PreDealException;
import org.calderel.teleri.executor.errorexception.UnKnownException;

public class BasePresenter<T extends IBaseInter> extends DirectObservable {

    // Set when the listener declares errorCheck(Exception)
    private static final int FLAG_SINGLE_POS = 1;
    // Set when the listener declares preResponse(String)
    private static final int FLAG_PRE_DEAL = 16;
    // Set when the listener declares onResponse(Object, Exception)
    private static final int FLAG_NORMAL = 256;

    /**
     * Copied from ZXQConfig.HTTP_LOG_TAG when this class initializes; later changes to that field
     * do not reach TAG.
     */
    public final static String TAG = ZXQConfig.HTTP_LOG_TAG;
    public static int LOG_MAXLENGTH = 3000;
    public CompositeDisposable mCompositeDisposable;
    /**
     * Guards doRequest so concurrent calls cannot interleave the swap of and additions to
     * mCompositeDisposable.
     */
    public Object lockOb = new Object();

    public BasePresenter() {
        mCompositeDisposable = new CompositeDisposable();
    }

    /**
     * Each call builds a new map in ZXQParams, so its timestamp is the time of the call.
     */
    public final Map<String, Object> getShareMap() {
        return ZXQParams.getShareMap();
    }

    /**
     * getDeclaredMethod only sees methods declared in the listener's own runtime class, not
     * inherited ones; any lookup failure, including a null target, yields null.
     */
    public Method getIntertDeclaredMethod(Object target, String methodName, Class<?>... parameterTypes) {
        Class<?> clazz = target.getClass();
        Method intertDeclaredMethod = null;
        try {
            intertDeclaredMethod = clazz.getDeclaredMethod(methodName, parameterTypes);
        } catch (NoSuchMethodException | NullPointerException | SecurityException e) {
        }
        return intertDeclaredMethod;
    }

    /**
     * Errors and other non-Exception throwables become UnKnownException. onResponse gets the error
     * only when it is declared and errorCheck is not: flag 256 gives 256 & 257 == 256, so it runs,
     * while flag 257 skips it.
     */
    private void dealThrowable(int flag, Throwable e, T inter) {
        Exception e1;
        if (e instanceof java.lang.Exception) {
            e1 = (Exception) e;
        } else {
            e1 = new UnKnownException("unknown exception");
        }
        if ((flag & FLAG_SINGLE_POS) > 0) {
            inter.errorCheck(e1);
        }
        if ((flag & (FLAG_SINGLE_POS | FLAG_NORMAL)) == (FLAG_NORMAL)) {
            inter.onResponse(null, e1);
        }
        inter.result(null, e1);
    }

    public final Disposable doRequest(ReqInter req, T inter) {
        synchronized (lockOb) {
            logShow(TAG + req.getHttpRequest().getPlatform(), req.getHttpRequest().getApiName());
            // The flags are distinct bits, so adding them equals or-ing them: errorCheck plus
            // onResponse gives 1 + 256 = 257.
            int flag = 0;
            if ((getIntertDeclaredMethod(inter, "errorCheck", Exception.class)) != null) {
                flag += FLAG_SINGLE_POS;
            }
            if ((getIntertDeclaredMethod(inter, "preResponse", String.class)) != null) {
                flag += FLAG_PRE_DEAL;
            }
            if ((getIntertDeclaredMethod(inter, "onResponse", Object.class, Exception.class)) != null) {
                flag += FLAG_NORMAL;
            }

            Observable<?> observable = req.getHttpRequest().prepare();
            Disposable disposable;
            if ((flag & FLAG_PRE_DEAL) > 0) {
                final int flag2 = flag;
                // preResponse runs on the listener's own scheduler, with the raw value cast to
                // String. Its failures reach dealThrowable as PreDealException, and the callbacks
                // then return to the main thread.
                disposable = observable.subscribeOn(Schedulers.io())
                        .observeOn(inter.getScheduler())
                        .map(s -> {
                            try {
                                return inter.preResponse((String) s);
                            } catch (Exception e) {
                                e.printStackTrace();
                                throw new PreDealException("pre deal error,this occur when you invoke preResponse method");
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(o -> {
                                    if ((flag2 & FLAG_NORMAL) > 0) {
                                        inter.onResponse(o, null);
                                    }
                                    inter.result(o, null);
                                },
                                e -> {
                                    e.printStackTrace();
                                    dealThrowable(flag2, e, inter);
                                });
            } else {
                final int flag2 = flag;
                // Without preResponse, the raw emitted value goes straight to onResponse and
                // result on the main thread.
                disposable = observable.subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(s -> {
                                    if ((flag2 & FLAG_NORMAL) > 0) {
                                        inter.onResponse(s, null);
                                    }
                                    inter.result(s, null);
                                },
                                e -> dealThrowable(flag2, e, inter));
            }

            // After releaseMemory the container is disposed, and a disposed CompositeDisposable
            // disposes anything added to it at once, so a new one is made.
            if (mCompositeDisposable.isDisposed()) {
                mCompositeDisposable = new CompositeDisposable();
            }

            mCompositeDisposable.add(disposable);
            // Returned so a caller can cancel this one request alone.
            return disposable;
        }
    }

    public void releaseMemory() {
        mCompositeDisposable.dispose();
    }

    public void logShow(String func, String msg) {
        synchronized (lockOb) {

        }
    }

    private void logE(String tag, String params) {
        if (params.length() > LOG_MAXLENGTH) {
            LogUtils.w(tag, params.substring(0, LOG_MAXLENGTH));
            logE(tag, params.substring(LOG_MAXLENGTH));
        } else {
            LogUtils.w(tag, params);
        }
    }

    public void logShow(String platform, String apiName, Map paramsMap) {
        synchronized (lockOb) {

        }
    }

    public void LogShow(String str) {
    }
}
