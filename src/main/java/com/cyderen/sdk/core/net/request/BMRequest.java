/*
 * Shares one device activation call among all requests. checkDeviceActive builds the chain in
 * getActiveObservable and multicasts it through the static replaySubject. That chain is defer
 * through BMRequest$4, a flatMap to the network call through BMRequest$3, an error fallback
 * through BMRequest$2 and result mapping through BMRequest$1. The mRequesting flag is set when a
 * call starts and cleared in onRequestFinish, so callers that arrive in between reuse the pending
 * subject.
 */
package com.cyderen.sdk.core.net.request;

import com.cyderen.sdk.core.net.response.ApiResult;
import com.alibaba.fastjson.annotation.JSONField;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.Observable;
import io.reactivex.subjects.ReplaySubject;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 包含token获取、鉴权、Sdk激活状态校验的通用请求，要求每个Sdk的请求都必须指定sdkId,再保存激活状态
 *
 */
public abstract class BMRequest extends BMZXQRequest {

    /**
     * ReplaySubject lets a caller that subscribes after the result arrived still receive it.
     */
    public static ReplaySubject<Boolean> replaySubject;
    public static ConcurrentLinkedQueue requestQueue;
    public static ConcurrentLinkedQueue subjectQueue;
    public static AtomicBoolean mRequesting;
    public static AtomicReference<String> requestingSdkId;
    public static AtomicReference<ArrayList> tobeRequestIdList;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BMRequest.class);
        mRequesting = new AtomicBoolean(false);
        requestingSdkId = new AtomicReference<>();
        tobeRequestIdList = new AtomicReference<>();
    }

    /**
     * 获取sdkId
     *
     * @return sdkId
     */
    @JSONField(serialize = false)
    public abstract String getSdkId();

    /**
     * 获取sdk版本
     *
     * @return sdk版本
     */
    @JSONField(serialize = false)
    public abstract String getSdkVersion();

    @JSONField(serialize = false)
    private Observable<Boolean> getActiveObservable() {
        Observable<DeviceActiveRequest> request = Observable.defer(new BMRequest$4(this, new DeviceActiveRequest()));
        Observable<ApiResult<Boolean>> result = request.flatMap(new BMRequest$3(this));
        return result.onErrorResumeNext(new BMRequest$2(this)).map(new BMRequest$1(this));
    }

    /**
     * Called from BMRequest$1 on each activation response, before the result is handled.
     */
    final void onRequestFinish() {
        mRequesting.set(false);
        requestingSdkId.set(null);
    }

    /**
     * 判断设备是否激活
     *
     * @return
     */
    public Observable<Boolean> checkDeviceActive() {
        // 同一时刻只发一次激活请求，其余请求共享其结果
        synchronized (BMRequest.class) {
            // A new call starts when none is in flight or no subject exists yet. Once
            // onRequestFinish resets the flag, the next caller starts a fresh call instead of
            // reading the old result.
            if (mRequesting.compareAndSet(false, true) || replaySubject == null) {
                replaySubject = ReplaySubject.create();
                getActiveObservable().subscribe(replaySubject);
            }
            // take(1) completes each caller after the single Boolean.
            return replaySubject.take(1);
        }
    }
}
