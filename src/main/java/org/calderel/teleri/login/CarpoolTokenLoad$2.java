package org.calderel.teleri.login;

import cn.syroria.avsp.iovshare.cloudapi.sdk.ApiResponseHandler;

import com.j2c.enhance.SoLoad295726598;
import com.yunos.zebrax.zebracarpoolsdk.CarpoolManager;

public class CarpoolTokenLoad$2 extends ApiResponseHandler {
    public final CarpoolTokenLoad this$0;
    public final CarpoolManager.OnTokenCallback val$callback;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CarpoolTokenLoad$2.class);
    }

    /**
     * Handler for one request. It holds the load and the callback, both final, for onData and
     * onError.
     */
    public CarpoolTokenLoad$2(CarpoolTokenLoad load, CarpoolManager.OnTokenCallback callback) {
        super();
        this.this$0 = load;
        this.val$callback = callback;
    }

    @Override
    public native void onData(Object data);

    @Override
    public native void onError(int code, String message, String detail);
}
