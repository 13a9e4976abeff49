/*
 * Success callback for ListRequest.execute. When the zipped observable emits the result list, it
 * reads the request's onSuccess at that moment through access$000 and passes the list on.
 */
package com.cyderen.sdk.core.net.request;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public final class ListRequest$1 implements Consumer {
    public final ListRequest val$a;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ListRequest$1.class);
    }

    public ListRequest$1(ListRequest request) {
        val$a = request;
    }

    @Override
    public final void accept(Object value) throws Exception {
        ListRequest.access$000(val$a).accept(value);
    }
}
