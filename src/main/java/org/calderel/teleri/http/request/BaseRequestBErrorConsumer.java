/*
 * An RxJava Consumer of Throwable bound to its owning request and a BMConsumer, both final and set
 * at construction. The handling in accept is native and comes from the library the static block
 * loads.
 */
package org.calderel.teleri.http.request;

import com.cyderen.sdk.core.net.request.BMConsumer;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

/**
 * 请求错误处理
 */

public class BaseRequestBErrorConsumer implements Consumer<Throwable> {

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BaseRequestBErrorConsumer.class);
    }

    public final BaseRequestB owner;
    public final BMConsumer bmConsumer;

    public BaseRequestBErrorConsumer(BaseRequestB owner,
                                     BMConsumer bmConsumer) {
        this.owner = owner;
        this.bmConsumer = bmConsumer;
    }

    @Override
    public native void accept(Throwable throwable) throws Exception;
}
