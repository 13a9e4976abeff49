/*
 * An RxJava Action that keeps a final reference to its owning request. The work done in run is
 * native and comes from the library loaded by the static block.
 */
package org.calderel.teleri.http.request;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Action;

/**
 * 请求完成处理
 */

public class BaseRequestBCompleteAction implements Action {

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BaseRequestBCompleteAction.class);
    }

    public final BaseRequestB owner;

    public BaseRequestBCompleteAction(BaseRequestB owner) {
        this.owner = owner;
    }

    @Override
    public native void run() throws Exception;
}
