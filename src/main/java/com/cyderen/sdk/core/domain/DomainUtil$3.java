/*
 * Observable source that, on subscribe, fetches the domain list for the stored oemCode
 * synchronously, emits the response once and completes.
 */
package com.cyderen.sdk.core.domain;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class DomainUtil$3 implements ObservableOnSubscribe<String> {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", DomainUtil$3.class);
    }

    @Override
    public final void subscribe(ObservableEmitter<String> emitter) throws Exception {
        // 拉取 oemCode 的域名列表，结果交给 DomainUtil$1 应用并缓存
        emitter.onNext(new DomainRequest(val$oemCode).getResponse());
        // Reached only when getResponse returns, so a fetch that throws emits nothing and does not
        // complete.
        emitter.onComplete();
    }
    public DomainUtil$3( String str) {
        super();
        this.val$oemCode = str;
    }

    public final String val$oemCode;


}
