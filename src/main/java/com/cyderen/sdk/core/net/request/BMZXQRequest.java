/*
 * Shares one token fetch among concurrent requests. prepareToken subscribes the static
 * getTokenSubject to getTokenObservable. That chain is a deferred token request, its network call,
 * an error fallback to an empty string, and the parse-and-store step. Each caller gets the first
 * value. mGetTokenRequesting marks a fetch in flight, and doFinally resets it when the fetch ends.
 */
package com.cyderen.sdk.core.net.request;

import com.cyderen.sdk.core.BMSdkConfig;
import com.cyderen.sdk.core.BMFramework;
import android.text.TextUtils;
import com.alibaba.fastjson.annotation.JSONField;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.Observable;
import io.reactivex.subjects.ReplaySubject;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BMZXQRequest {

    // 获取token
    public static ReplaySubject<Boolean> getTokenSubject;
    public static AtomicBoolean mGetTokenRequesting;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BMZXQRequest.class);
        mGetTokenRequesting = new AtomicBoolean(false);
    }

    public static AtomicBoolean access$000() {
        return mGetTokenRequesting;
    }

    /**
     * 判断是否需要获取token
     *
     * @return
     */
    public boolean needPrepareToken() {
        // A fetch is needed only in the token configuration and when no token is stored yet. Once
        // BMZXQRequest$1 stores a token, later requests skip it.
        return BMSdkConfig.isZXQ() && TextUtils.isEmpty(BMFramework.getBmToken());
    }


    @JSONField(serialize = false)
    private Observable<Boolean> getTokenObservable() {
        GetBifrostTokenRequest tokenRequest = new GetBifrostTokenRequest();
        Observable<GetBifrostTokenRequest> request = Observable.defer(new BMZXQRequest$4(this, tokenRequest));
        Observable<String> token = request.flatMap(new BMZXQRequest$3(this));
        return token.onErrorResumeNext(new BMZXQRequest$2(this)).map(new BMZXQRequest$1(this, tokenRequest));
    }

    /**
     * 准备token，获取token
     */
    public Observable<Boolean> prepareToken() {
        // 同一时刻只取一次 token，其余请求共享其结果
        synchronized (BMZXQRequest.class) {
            // Because doFinally resets the flag, a caller arriving after completion starts a new
            // fetch instead of replaying the previous result.
            if (mGetTokenRequesting.compareAndSet(false, true) || getTokenSubject == null) {
                getTokenSubject = ReplaySubject.create();
                getTokenObservable().doFinally(() -> mGetTokenRequesting.set(false)).subscribe(getTokenSubject);
            }
            return getTokenSubject.take(1);
        }
    }
}
