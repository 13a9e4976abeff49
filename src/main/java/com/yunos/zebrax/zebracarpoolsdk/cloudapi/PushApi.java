/*
 * Acknowledges push messages to HostManager.PUSH_HOST and ignores the reply; errors get only the
 * base handler's treatment.
 */
package com.yunos.zebrax.zebracarpoolsdk.cloudapi;

import java.util.HashMap;
import java.util.Map;

public class PushApi {

    public static String TAG = "PushApi";

    public static final String PATH_PATH_ACKMESSAGE = "/v1/push/ackMessage";

    /**
     * pushMsgIds is sent as one string, as given. Boolean.toString unboxes isPull, so a null
     * isPull throws NullPointerException before any request is made.
     */
    public static void ackMessage(String token, String pushMsgIds,Boolean isPull) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("pushMsgIds", pushMsgIds);
        params.put("isPull", Boolean.toString(isPull));
        BaseCloudApi.requestApiByPost(HostManager.PUSH_HOST, PATH_PATH_ACKMESSAGE, params, new CarpoolApiResponseHandler() {
            @Override
            public void onError(int code, String msg, String data) {
                super.onError(code, msg, data);
            }

            @Override
            public void onData(Object jsonObject) {
            }
        });
    }
}
