package com.cyderen.sdk.core.net.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.Observable;
import io.reactivex.subjects.ReplaySubject;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BMZXQRequest {

    // 获取token
    public static ReplaySubject<Boolean> getTokenSubject;
    /**
     * Token fetch state is static and shared by all requests. getTokenSubject is not set here.
     */
    public static AtomicBoolean mGetTokenRequesting;

    static {
        // Native methods of this class need this load first.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BMZXQRequest.class);
        mGetTokenRequesting = new AtomicBoolean(false);
    }

    /**
     * Returns the same shared flag as mGetTokenRequesting.
     */
    public static AtomicBoolean access$000() {
        return mGetTokenRequesting;
    }

    /**
     * 判断是否需要获取token
     *
     * @return
     */
    public native boolean needPrepareToken();


    @JSONField(serialize = false)
    private native Observable<Boolean> getTokenObservable();

    /**
     * 准备token，获取token
     */
    public native Observable<Boolean> prepareToken();
}
