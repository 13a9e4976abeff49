/*
 * Sends an SOS report for an order and a role and hands the "smsMsg" text of the reply to a
 * ReportSosCallback. The request goes to HostManager.ZEBRAX_HOST, so it follows whichever member
 * host the host setup chose.
 */
package com.yunos.zebrax.zebracarpoolsdk.cloudapi;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.ReportSosCallback;
import com.yunos.zebrax.zebracarpoolsdk.utils.CarpoolErrorCode;

import java.util.HashMap;
import java.util.Map;

public class SecurityApi {
    public static String TAG = "SecurityApi";
    public static final String PATH_REPORT_SOS = "/v1/security/reportSOS";

    public static void reportSOS(String token, String orderId, String role, final ReportSosCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("orderId", orderId);
        params.put("role", role);

        BaseCloudApi.requestApiByPost(HostManager.ZEBRAX_HOST, PATH_REPORT_SOS, params, new CarpoolApiResponseHandler() {
            @Override
            public void onError(int code, String msg, String data) {
                super.onError(code, msg, data);
                // Unlike the IMApi handlers, this one passes msg rather than data to the callback.
                callback.onError(code, msg);
            }

            @Override
            public void onData(Object jsonObject) {
                // Only an object reply is read. A null reply or one of any other type becomes
                // ERROR_RESPONSE, and a JSONException while reading smsMsg becomes ERROR_JSON.
                if (jsonObject != null && jsonObject instanceof JSONObject) {
                    try {
                        String respStr = ((JSONObject) jsonObject).getString("smsMsg");
                        callback.onReportSos(respStr);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onError(CarpoolErrorCode.ERROR_JSON.getCode(), CarpoolErrorCode.ERROR_JSON.getMessage());
                    }
                } else {
                    callback.onError(CarpoolErrorCode.ERROR_RESPONSE.getCode(), CarpoolErrorCode.ERROR_RESPONSE.getMessage());
                }

            }
        });
    }

}
