/*
 * Response handler for generateToken's request: a JSON object reply is copied into the
 * CarpoolTokenLoad's fields, the refresh task is rescheduled from the new expiry, and then the SDK
 * callback gets the tokens. A non-JSON reply or a request error goes to the callback's onError
 * instead.
 */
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

    public CarpoolTokenLoad$2(CarpoolTokenLoad load, CarpoolManager.OnTokenCallback callback) {
        super();
        this.this$0 = load;
        this.val$callback = callback;
    }

    @Override
    public void onData(Object data) {
        // Anything other than a fastjson JSONObject, null included, is reported with code -60004
        // and leaves the fields unchanged.
        if (!(data instanceof com.alibaba.fastjson.JSONObject)) {
            val$callback.onError(-60004, "返回参数非JSON");
            return;
        }
        com.alibaba.fastjson.JSONObject o = (com.alibaba.fastjson.JSONObject) data;
        // Each access$…02 call stores its value in the CarpoolTokenLoad and returns it, so token,
        // imToken and registered equal what was saved; expireTime is kept as a span of
        // milliseconds from the save time, which checkTokenValid compares with now minus
        // mSavedTokenTime.
        String token = CarpoolTokenLoad.access$402(this$0, o.getString("token"));
        String imToken = CarpoolTokenLoad.access$502(this$0, o.getString("imToken"));
        boolean registered = CarpoolTokenLoad.access$302(this$0, o.getBooleanValue("registered"));
        CarpoolTokenLoad.access$602(this$0, o.getLongValue("expireTime"));
        // The save time is set before startTokenRefreshTask, whose delay is mSavedTokenTime +
        // mExpireTime - now - 60000 with a floor of 60000; an expireTime of 3600000 schedules the
        // next run after 3540000 ms.
        CarpoolTokenLoad.access$702(this$0, System.currentTimeMillis());
        this$0.startTokenRefreshTask();
        // The callback comes last, so getToken, getImToken and isRegistered already return the new
        // values when the SDK hears back.
        val$callback.onGetToken(token, imToken, registered);
    }

    @Override
    public void onError(int code, String message, String detail) {
        // The handler's detail text is not passed on; the callback gets only the code and message.
        val$callback.onError(code, message);
    }
}
