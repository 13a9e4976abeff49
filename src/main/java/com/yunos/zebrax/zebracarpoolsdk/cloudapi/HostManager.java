/*
 * Holds the back-end host names and web page URLs that the SDK's API classes read, all kept as
 * mutable static strings. setEnv picks the QA, pre or online preset from the env string and
 * applies a local socket override. It then requests /v1/bootstrap from the matching boot domain
 * and lets each host present in the reply's "domains" object overwrite the preset. Both the
 * presets and the bootstrap reply end in buildH5Url, which rebuilds the web URLs from one web
 * host. Callers such as IMApi read these fields at request time, so setEnv or a set*Host method
 * must run before their first request.
 */
package com.yunos.zebrax.zebracarpoolsdk.cloudapi;

import android.content.Context;

import cn.syroria.avsp.iovshare.utilssupport.SecurityHelper;

import com.alibaba.fastjson.JSONObject;
import com.yunos.zebrax.zebracarpoolsdk.utils.GlobalUtil;

import java.util.HashMap;
import java.util.Map;

public class HostManager {

    public static String SOCKET_HOST = "";
    public static String PUSH_HOST = "";

    /**
     * These stay empty until setEnv or one of the set*Host methods runs.
     */
    public static String ZEBRAX_HOST = "";
    public static String IM_HOST = "";
    public static String DRIVER_TRIP_HOST = "";
    public static String PASSENGER_TRIP_HOST = "";
    public static String SECURITY_HOST = "";

    /**
     * 下面是H5 Url
     */
    public static String AGREEMENT_HOST = "";// 出车协议
    public static String REGISTER_CONTRACT_HOST = "";// 车主注册协议
    public static String USER_PRIVATE_CONTRACT_HOST = "";// 软件服务协议
    public static String SHARING_CONTRACT_HOST = "";// 拼车协议

    public static String CUSTOME_HOST = "";// 在线客服
    public static String SECURITY_MECHANISM = "";// 安全机制
    public static String CARPOOL_LAW = "";// 拼车公约
    public static String TRIP_INSURE = "";// 行程保障
    public static String TRIP_GUIDE = "";// 出行指引

    /**
     * Only "e" (any case) selects the QA preset, and "pre" or "qa" select the pre preset. Any
     * other value falls to the online preset, null included, since equalsIgnoreCase on a literal
     * returns false for null. The boot domain for the bootstrap call follows the same choice.
     */
    public static void setEnv(String env) {
        String bootDomain;
        if ("e".equalsIgnoreCase(env)) {
            bootDomain = "qa-api.carpool.example";
            setQaHost();
        } else if ("pre".equalsIgnoreCase(env) || "qa".equalsIgnoreCase(env)) {
            bootDomain = "pre-api.carpool.example";
            setPreHost();
        } else {
            bootDomain = "api.carpool.example";
            setOnlineHost();
        }
        // on this machine (teleri.backend.socket.url set) the push socket is the local back end's
        final String localSocket = System.getProperty("teleri.backend.socket.url");
        // This runs after the preset so that it replaces the preset socket URL; an empty property
        // counts as unset.
        if (localSocket != null && !localSocket.isEmpty()) {
            SOCKET_HOST = localSocket;
        }
        Map<String, String> params = new HashMap<>();
        // The preset values stay in force unless this request reaches onData with "domains";
        // onError leaves them untouched.
        BaseCloudApi.requestApiByGet(bootDomain, "/v1/bootstrap", params, new CarpoolApiResponseHandler() {
            @Override
            public void onError(int code, String msg, String data) {
                super.onError(code, msg, data);
            }

            @Override
            public void onData(Object jsonObject) {
                if (jsonObject != null && jsonObject instanceof JSONObject) {
                    JSONObject object = (JSONObject) jsonObject;
                    if (object.containsKey("domains")) {
                        JSONObject domains = object.getJSONObject("domains");

                        if (domains.containsKey("wsHost") && (localSocket == null || localSocket.isEmpty())) {
                            SOCKET_HOST = String.format("https://%s/", domains.getString("wsHost"));
                        }

                        if (domains.containsKey("pushHost")) {
                            PUSH_HOST = domains.getString("pushHost");
                        }

                        if (domains.containsKey("memberHost")) {
                            ZEBRAX_HOST = domains.getString("memberHost");
                        }

                        if (domains.containsKey("imHost")) {
                            IM_HOST = domains.getString("imHost");
                        }

                        if (domains.containsKey("driverTripHost")) {
                            DRIVER_TRIP_HOST = domains.getString("driverTripHost");
                        }

                        if (domains.containsKey("passengerTripHost")) {
                            PASSENGER_TRIP_HOST = domains.getString("passengerTripHost");
                        }

                        if (domains.containsKey("securityHost")) {
                            SECURITY_HOST = domains.getString("securityHost");
                        }

                        // Only a reply with webHost rebuilds the web URLs; without it the preset's
                        // URLs remain.
                        if (domains.containsKey("webHost")) {
                            String webHost = domains.getString("webHost");
                            buildH5Url(webHost);
                        }
                    }
                }
            }
        });
    }

    public static void setOnlineHost() {
        ZEBRAX_HOST = "api.carpool.example";
        IM_HOST = "api-im.carpool.example";
        DRIVER_TRIP_HOST = "api-driver.carpool.example";
        PASSENGER_TRIP_HOST = "api-passenger.carpool.example";
        SECURITY_HOST = "api-security.carpool.example";
        PUSH_HOST = "api-push.carpool.example";
        SOCKET_HOST = "https://ws.carpool.example/";
        buildH5Url("web.carpool.example");
    }

    public static void setPreHost() {
        ZEBRAX_HOST = "pre-api.carpool.example";
        IM_HOST = "pre-api-im.carpool.example";
        DRIVER_TRIP_HOST = "pre-api-driver.carpool.example";
        PASSENGER_TRIP_HOST = "pre-api-passenger.carpool.example";
        SECURITY_HOST = "pre-api-security.carpool.example";
        PUSH_HOST = "pre-api-push.carpool.example";
        SOCKET_HOST = "https://pre-ws.carpool.example/";
        buildH5Url("pre-web.carpool.example");
    }

    public static void setQaHost() {
        ZEBRAX_HOST = "qa-api.carpool.example";
        IM_HOST = "qa-api-im.carpool.example";
        DRIVER_TRIP_HOST = "qa-api-driver.carpool.example";
        PASSENGER_TRIP_HOST = "qa-api-passenger.carpool.example";
        SECURITY_HOST = "qa-api-security.carpool.example";
        PUSH_HOST = "qa-api-push.carpool.example";
        SOCKET_HOST = "https://qa-ws.carpool.example/";
        buildH5Url("qa-web.carpool.example");
    }

    public static void buildH5Url(String webHost){
        Context context = GlobalUtil.getApplicationContext();
        // The app key is looked up through the application context, so that context must be
        // available whenever a preset or the bootstrap reply calls this method.
        String appKey = SecurityHelper.getAppKey(context, 0, "090c");
        // The four contract URLs point at one page and differ by tab and switchable; only this one
        // has switchable=1, and the other three have switchable=0.
        AGREEMENT_HOST = String.format("https://%s/driver-contract.html?tab=register&appkey=%s&switchable=1", webHost, appKey);
        REGISTER_CONTRACT_HOST = String.format("https://%s/driver-contract.html?tab=register&appkey=%s&switchable=0", webHost, appKey);
        USER_PRIVATE_CONTRACT_HOST = String.format("https://%s/driver-contract.html?tab=user_private&appkey=%s&switchable=0", webHost, appKey);
        SHARING_CONTRACT_HOST = String.format("https://%s/driver-contract.html?tab=sharing&appkey=%s&switchable=0", webHost, appKey);
        CUSTOME_HOST = String.format("https://%s/customer/index.html?role=DRIVER", webHost);
        SECURITY_MECHANISM = String.format("https://%s/security/ensure.html", webHost);
        CARPOOL_LAW = String.format("https://%s/security/convention.html", webHost);
        TRIP_INSURE = String.format("https://%s/security/safety.html?", webHost);
        TRIP_GUIDE =  String.format("https://%s/security/outguide.html", webHost);
    }
}
