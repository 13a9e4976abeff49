/*
 * Wraps the user-account endpoints of the carpool cloud service as static calls. Each method fills
 * a string-keyed HashMap with request parameters and hands it to BaseCloudApi with
 * HostManager.ZEBRAX_HOST, an endpoint path and an anonymous CarpoolApiResponseHandler. The
 * handler's onData checks that the payload has the type that endpoint expects, then converts it
 * into the matching typed callback or reports a CarpoolErrorCode. Every onError override has the
 * same shape: it runs the base handling and then forwards the status with a readable message. The
 * class holds no mutable state, so calls are independent and results reach the caller only through
 * the callback passed in.
 */
package com.yunos.zebrax.zebracarpoolsdk.cloudapi;

import android.text.TextUtils;

import cn.syroria.avsp.iovshare.utilssupport.SystemUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.CommonCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.DeleteEmergencyContactCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.GetAuthInfoCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.GetSecurityInfoCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.GetUserInfoCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.LoginCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.RegisterCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.SetEmergencyContactCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.UnregisterCallback;
import com.yunos.zebrax.zebracarpoolsdk.model.commute.CommuteInfo;
import com.yunos.zebrax.zebracarpoolsdk.model.user.DriverLicenseInfo;
import com.yunos.zebrax.zebracarpoolsdk.model.user.RegisterInfo;
import com.yunos.zebrax.zebracarpoolsdk.model.user.SecurityInfo;
import com.yunos.zebrax.zebracarpoolsdk.model.user.UserInfo;
import com.yunos.zebrax.zebracarpoolsdk.model.vehicle.VehicleInfo;
import com.yunos.zebrax.zebracarpoolsdk.utils.CarpoolErrorCode;
import com.yunos.zebrax.zebracarpoolsdk.utils.LogUtil;

import java.util.HashMap;

public class UserManagerApi {

    /**
     * Log tag passed to LogUtil by the register methods and by login's parse-failure branch.
     */
    public static final String TAG = "UserManagerApi";

    /**
     * Endpoint paths are relative to ZEBRAX_HOST. Each method pairs one path with either GET or
     * POST, so changing a path affects only the method that references it.
     */
    public static final String PATH_USER_REGISTER = "/v1/user/register";
    public static final String PATH_USER_LOGIN = "/v1/user/login";
    public static final String PATH_USER_UPDATEUSERINFO = "/v1/user/updateUserInfo";
    public static final String PATH_USER_GETSECURITYINFO = "/v1/user/getSecurityInfo";
    public static final String PATH_USER_SETEMERGENCYCONTACT = "/v1/user/setEmergencyContact";
    public static final String PATH_USER_DELETEEMERGENCYCONTACT = "/v1/user/deleteEmergencyContact";
    public static final String PATH_USER_REGISTEREQUIPMENT = "/v1/user/registerEquipment";
    public static final String PATH_USER_UNBINDEQUIPMENT = "/v1/user/unbindEquipment";
    public static final String PATH_USER_GETAUTHINFO = "/v1/user/getAuthInfo";
    public static final String PATH_USER_GETAUTHINFO_THIRDPARTNER = "/v1/user/getAuthInfoForThirdPartner";
    public static final String PATH_USER_GETUSERID = "/v1/user/getUserInfo";
    public static final String PATH_USER_UNREGISTER = "/v1/user/unregister";
    public static final String PATH_USER_CHECKCARINGEORANGE = "/v1/user/checkCarInGeoRange";
    public static final String PATH_USER_REGISTERVIAALIPAY = "/v1/user/registerViaAlipay";




    /**
     * Posts token and authCode. Success requires the server payload to be exactly Boolean true; a
     * false, null or non-Boolean payload is reported as ERROR_DATA_EMPTY rather than as a failed
     * registration.
     */
    public static void register(String token, String authCode, final RegisterCallback callback) {
        HashMap<String, String> api_params = new HashMap<>();
        api_params.put("token", token);
        api_params.put("authCode", authCode);
        LogUtil.d(TAG, "register");
        BaseCloudApi.requestApiByPost(HostManager.ZEBRAX_HOST, PATH_USER_REGISTER, api_params, new CarpoolApiResponseHandler() {
            @Override
            public void onData(Object data) {
                // The instanceof test runs before the unboxing cast, so a JSONObject or String
                // payload goes to the else branch instead of throwing ClassCastException. For
                // example, Boolean.FALSE gives onError(ERROR_DATA_EMPTY code, message).
                if (data instanceof Boolean && (boolean)data) {//成功
                    callback.onRegisterSuccess();
                } else {
                    callback.onError(CarpoolErrorCode.ERROR_DATA_EMPTY.getCode(), CarpoolErrorCode.ERROR_DATA_EMPTY.getMessage());
                }
            }

            @Override
            public void onError(int status, String errCode, String errMsg) {
                // The base handler runs first. Then errMsg is preferred and errCode is used only
                // when errMsg is null or empty. For example, errCode "E1" with errMsg "" yields
                // message "E1", while the HTTP-level status is passed through unchanged.
                super.onError(status, errCode, errMsg);
                String message = TextUtils.isEmpty(errMsg) ? errCode : errMsg;
                callback.onError(status, message);
            }
        });
    }

    /**
     * Same callback contract as register, but it sends alipayAuthCode and uses a different success
     * test. Any JSONObject payload counts as success and its fields are not read. A Boolean or
     * String payload is reported as ERROR_JSON. The debug log text is the same "register" as the
     * plain register call.
     */
    public static void registerViaAlipay(String token, String alipayAuthCode, final RegisterCallback callback) {
        HashMap<String, String> api_params = new HashMap<>();
        api_params.put("token", token);
        api_params.put("alipayAuthCode", alipayAuthCode);
        LogUtil.d(TAG, "register");
        BaseCloudApi.requestApiByPost(HostManager.ZEBRAX_HOST, PATH_USER_REGISTERVIAALIPAY, api_params, new CarpoolApiResponseHandler() {
            @Override
            public void onData(Object data) {

                if (data != null && data instanceof JSONObject) {
                    callback.onRegisterSuccess();
                } else {
                    callback.onError(CarpoolErrorCode.ERROR_JSON.getCode(), CarpoolErrorCode.ERROR_JSON.getMessage());
                }
            }

            @Override
            public void onError(int status, String errCode, String errMsg) {
                super.onError(status, errCode, errMsg);
                String message = TextUtils.isEmpty(errMsg) ? errCode : errMsg;
                callback.onError(status, message);
            }
        });
    }

    /**
     * Exchanges a third-party token for login data. The response object is mapped onto
     * RegisterInfo and delivered through onGetLoginToken.
     */
    public static void login(String thirdPartyToken, final LoginCallback callback) {
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("thirdPartyToken", thirdPartyToken);
        BaseCloudApi.requestApiByPost(HostManager.ZEBRAX_HOST, PATH_USER_LOGIN, requestParams, new CarpoolApiResponseHandler() {
            @Override
            public void onData(Object data) {

                if (data != null && data instanceof JSONObject) {//解析loginToken数据
                    try {
                        JSONObject jsonObject = (JSONObject) data;
                        // The JSONObject is serialised back to a string and re-parsed so fastjson
                        // binds it to the RegisterInfo bean. If binding throws JSONException, it
                        // is logged and reported as ERROR_JSON.
                        RegisterInfo registerInfo = JSON.parseObject(jsonObject.toJSONString(), RegisterInfo.class);
                        callback.onGetLoginToken(registerInfo);
                    } catch (JSONException e) {
                        LogUtil.e(TAG, e.toString());
                        callback.onError(CarpoolErrorCode.ERROR_JSON.getCode(), CarpoolErrorCode.ERROR_JSON.getMessage());
                    }
                } else {
                    // A missing or non-object payload uses ERROR_RESPONSE here, unlike most other
                    // methods in this class, which use ERROR_JSON for the same case.
                    callback.onError(CarpoolErrorCode.ERROR_RESPONSE.getCode(), CarpoolErrorCode.ERROR_RESPONSE.getMessage());
                }
            }

            @Override
            public void onError(int status, String errCode, String errMsg) {
                super.onError(status, errCode, errMsg);
                String message = TextUtils.isEmpty(errMsg) ? errCode : errMsg;
                callback.onError(status, message);
            }
        });
    }

    /**
     * Sends a GET with an empty parameter map, so no token is attached by this method. The result
     * is expected as a plain String.
     */
    public static void getAuthInfo(final GetAuthInfoCallback callback) {
        HashMap<String, String> map = new HashMap<String, String>();
        BaseCloudApi.requestApiByGet(HostManager.ZEBRAX_HOST, PATH_USER_GETAUTHINFO, map, new CarpoolApiResponseHandler() {

            @Override
            public void onError(int status, String errCode, String errMsg) {
                super.onError(status, errCode, errMsg);
                String message = TextUtils.isEmpty(errMsg) ? errCode : errMsg;
                callback.onError(status, message);
            }

            @Override
            public void onData(Object data) {

                // strData starts empty and is replaced only by a String payload. A JSONObject or
                // null payload therefore reaches the emptiness check the same way as an empty
                // string does.
                String strData = "";
                if (data != null && data instanceof String) {
                    strData = (String) data;
                }

                if (SystemUtil.isEmpty(strData)) {
                    callback.onError(CarpoolErrorCode.ERROR_DATA_EMPTY.getCode(), CarpoolErrorCode.ERROR_DATA_EMPTY.getMessage());

                } else {
                    // The raw string is passed on unparsed; interpreting its contents is left to
                    // the callback.
                    callback.onGetAuthInfoResult(strData);
                }
            }
        });
    }

    /**
     * Fetches the profile bundle for a token. The payload may carry up to four sections: userInfo,
     * vehicleInfo, driverLicenseInfo and commuteInfo. Each section is bound to its own model, and
     * all four go to a single onGetUserInfo call.
     */
    public static void getUserInfo(String token, final GetUserInfoCallback callback) {
        HashMap<String, String> api_params = new HashMap<>();
        api_params.put("token", token);
        BaseCloudApi.requestApiByGet(HostManager.ZEBRAX_HOST, PATH_USER_GETUSERID, api_params, new CarpoolApiResponseHandler() {
            @Override
            public void onData(Object data) {
                if (data != null && data instanceof JSON) {
                    JSONObject jsonObject = (JSONObject) data;
                    UserInfo userInfo = null;//用户个人信息
                    VehicleInfo vehicleInfo = null;//车辆信息
                    DriverLicenseInfo driverLicenseInfo = null;//驾驶证信息
                    CommuteInfo commuteInfo = null;//常用路线的信息

                    // Each section is parsed only when its key is present, and absent sections
                    // stay null. For example, a payload containing only userInfo yields
                    // onGetUserInfo(userInfo, null, null, null), so callbacks must handle null for
                    // any argument.
                    if (jsonObject.containsKey("userInfo")) {
                        // The empty anonymous TypeReference subclass lets fastjson read the target
                        // type at runtime. For a plain class, this behaves like passing
                        // UserInfo.class.
                        userInfo = JSON.parseObject(jsonObject.getJSONObject("userInfo").toJSONString(), new TypeReference<UserInfo>() {
                        });
                    }

                    if (jsonObject.containsKey("vehicleInfo")) {
                        vehicleInfo = JSON.parseObject(jsonObject.getJSONObject("vehicleInfo").toJSONString(), new TypeReference<VehicleInfo>() {
                        });
                    }

                    if (jsonObject.containsKey("driverLicenseInfo")) {
                        driverLicenseInfo = JSON.parseObject(jsonObject.getJSONObject("driverLicenseInfo").toJSONString(), new TypeReference<DriverLicenseInfo>() {
                        });
                    }

                    if (jsonObject.containsKey("commuteInfo")) {
                        commuteInfo = JSON.parseObject(jsonObject.getJSONObject("commuteInfo").toJSONString(), new TypeReference<CommuteInfo>() {
                        });
                    }

                    callback.onGetUserInfo(userInfo, vehicleInfo, driverLicenseInfo, commuteInfo);

                } else {
                    callback.onError(CarpoolErrorCode.ERROR_JSON.getCode(), CarpoolErrorCode.ERROR_JSON.getMessage());
                }
            }

            @Override
            public void onError(int status, String errCode, String errMsg) {
                super.onError(status, errCode, errMsg);
                String message = TextUtils.isEmpty(errMsg) ? errCode : errMsg;
                callback.onError(status, message);
            }
        });
    }

    /**
     * GETs security info for the token. A JSONObject payload is bound to SecurityInfo through a
     * string round-trip; anything else is reported as ERROR_JSON.
     */
    public static void getSecurityInfo(String token, final GetSecurityInfoCallback callback) {
        HashMap<String, String> api_params = new HashMap<>();
        api_params.put("token", token);
        BaseCloudApi.requestApiByGet(HostManager.ZEBRAX_HOST, PATH_USER_GETSECURITYINFO, api_params, new CarpoolApiResponseHandler() {
            @Override
            public void onData(Object data) {

                if (data != null && data instanceof JSONObject) {
                    SecurityInfo securityinfo = JSON.parseObject(((JSONObject) data).toJSONString(), SecurityInfo.class);
                    callback.onGetSecurityInfo(securityinfo);
                } else {
                    callback.onError(CarpoolErrorCode.ERROR_JSON.getCode(), CarpoolErrorCode.ERROR_JSON.getMessage());
                }
            }

            @Override
            public void onError(int status, String errCode, String errMsg) {
                super.onError(status, errCode, errMsg);
                String message = TextUtils.isEmpty(errMsg) ? errCode : errMsg;
                callback.onError(status, message);
            }
        });
    }

    /**
     * Updates a single user setting through the general updateUserInfo endpoint. The int is
     * converted with Integer.toString because the parameter map only holds strings, so 1 is sent
     * as "1". The server's Boolean is passed on as is, so false reaches onResponse and is not
     * treated as an error.
     */
    public static void updateAutoShareTrip(String token, int autoShareTrip, final CommonCallback callback) {
        HashMap<String, String> api_params = new HashMap<>();
        api_params.put("token", token);
        api_params.put("autoShareTrip", Integer.toString(autoShareTrip));
        BaseCloudApi.requestApiByPost(HostManager.ZEBRAX_HOST, PATH_USER_UPDATEUSERINFO, api_params, new CarpoolApiResponseHandler() {
            @Override
            public void onData(Object data) {

                if (data != null && data instanceof Boolean) {
                    callback.onResponse((boolean) data);
                } else {
                    callback.onError(CarpoolErrorCode.ERROR_JSON.getCode(), CarpoolErrorCode.ERROR_JSON.getMessage());
                }
            }

            @Override
            public void onError(int status, String errCode, String errMsg) {
                super.onError(status, errCode, errMsg);
                String message = TextUtils.isEmpty(errMsg) ? errCode : errMsg;
                callback.onError(status, message);
            }
        });
    }

    /**
     * Adds or replaces an emergency contact. Phone and name are always put into the map, even if
     * null.
     */
    public static void setEmergencyContact(String token, String emergencyContactPhone, String emergencyContactName, String originalEmergencyContactPhone,
                                           final SetEmergencyContactCallback callback) {
        HashMap<String, String> api_params = new HashMap<>();
        api_params.put("token", token);
        api_params.put("emergencyContactPhone", emergencyContactPhone);
        api_params.put("emergencyContactName", emergencyContactName);
        // originalEmergencyContactPhone is included only when non-empty. With null or "" the key
        // is left out of the request entirely rather than being sent blank.
        if (!TextUtils.isEmpty(originalEmergencyContactPhone)) {
            api_params.put("originalEmergencyContactPhone", originalEmergencyContactPhone);
        }
        BaseCloudApi.requestApiByPost(HostManager.ZEBRAX_HOST, PATH_USER_SETEMERGENCYCONTACT, api_params, new CarpoolApiResponseHandler() {
            @Override
            public void onData(Object data) {
                // The payload is not inspected. Any onData call, including one with null data, is
                // reported as success (true), so failures surface only through onError.
                callback.onSetEmergencyContact(true);
            }

            @Override
            public void onError(int status, String errCode, String errMsg) {
                super.onError(status, errCode, errMsg);
                String message = TextUtils.isEmpty(errMsg) ? errCode : errMsg;
                callback.onError(status, message);
            }
        });
    }

    /**
     * Deletes the contact identified by emergencyContactPhone. As with setEmergencyContact, any
     * data response counts as success and the payload is ignored.
     */
    public static void deleteEmergencyContact(String token, String emergencyContactPhone, final DeleteEmergencyContactCallback callback) {
        HashMap<String, String> api_params = new HashMap<>();
        api_params.put("token", token);
        api_params.put("emergencyContactPhone", emergencyContactPhone);
        BaseCloudApi.requestApiByPost(HostManager.ZEBRAX_HOST, PATH_USER_DELETEEMERGENCYCONTACT, api_params, new CarpoolApiResponseHandler() {
            @Override
            public void onData(Object data) {
                callback.onDeleteEmergencyContact(true);
            }

            @Override
            public void onError(int status, String errCode, String errMsg) {
                super.onError(status, errCode, errMsg);
                String message = TextUtils.isEmpty(errMsg) ? errCode : errMsg;
                callback.onError(status, message);
            }
        });
    }

    /**
     * Binds an on-board device to the vehicle identified by vin. All six parameters are put into
     * the map unconditionally, and any onData result is reported to onResponse as true.
     */
    public static void registerEquipment(String token, String vin, String obeDeviceType, String obeDeviceId, String obeVersion, String obeWifiAddr, final CommonCallback callback) {
        HashMap<String, String> api_params = new HashMap<>();
        api_params.put("token", token);
        api_params.put("vin", vin);
        api_params.put("obeDeviceType", obeDeviceType);
        api_params.put("obeDeviceId", obeDeviceId);
        api_params.put("obeVersion", obeVersion);
        api_params.put("obeWifiAddr", obeWifiAddr);
        BaseCloudApi.requestApiByPost(HostManager.ZEBRAX_HOST, PATH_USER_REGISTEREQUIPMENT, api_params, new CarpoolApiResponseHandler() {
            @Override
            public void onData(Object data) {
                callback.onResponse(true);
            }

            @Override
            public void onError(int status, String errCode, String errMsg) {
                super.onError(status, errCode, errMsg);
                String message = TextUtils.isEmpty(errMsg) ? errCode : errMsg;
                callback.onError(status, message);
            }
        });
    }

    /**
     * Reverses registerEquipment using the same identifying fields (token, vin, device type and
     * id) but without version or Wi-Fi address. The response payload is likewise ignored and
     * reported as true.
     */
    public static void unbindEquipment(String token, String vin, String obeDeviceType, String obeDeviceId, final CommonCallback callback) {
        HashMap<String, String> api_params = new HashMap<>();
        api_params.put("token", token);
        api_params.put("vin", vin);
        api_params.put("obeDeviceType", obeDeviceType);
        api_params.put("obeDeviceId", obeDeviceId);

        BaseCloudApi.requestApiByPost(HostManager.ZEBRAX_HOST, PATH_USER_UNBINDEQUIPMENT, api_params, new CarpoolApiResponseHandler() {
            @Override
            public void onData(Object data) {
                callback.onResponse(true);
            }

            @Override
            public void onError(int status, String errCode, String errMsg) {
                super.onError(status, errCode, errMsg);
                String message = TextUtils.isEmpty(errMsg) ? errCode : errMsg;
                callback.onError(status, message);
            }
        });
    }

    /**
     * GETs whether the user's car is inside a geographic range. The answer is read from the
     * isInRange field of a JSONObject payload.
     */
    public static void checkCarInGeoRange(String token, final CommonCallback callback) {
        HashMap<String, String> api_params = new HashMap<>();
        api_params.put("token", token);

        BaseCloudApi.requestApiByGet(HostManager.ZEBRAX_HOST, PATH_USER_CHECKCARINGEORANGE, api_params, new CarpoolApiResponseHandler() {
            @Override
            public void onData(Object data) {
                if (data != null && data instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) data;
                    // Two separate failure paths both produce ERROR_JSON: a JSONObject without
                    // isInRange, and a payload that is not a JSONObject at all. For example,
                    // {"isInRange":true} gives onResponse(true), while {} gives onError with
                    // ERROR_JSON.
                    if (jsonObject.containsKey("isInRange")) {
                        callback.onResponse(jsonObject.getBoolean("isInRange"));
                    } else {
                        callback.onError(CarpoolErrorCode.ERROR_JSON.getCode(), CarpoolErrorCode.ERROR_JSON.getMessage());
                    }
                } else {
                    callback.onError(CarpoolErrorCode.ERROR_JSON.getCode(), CarpoolErrorCode.ERROR_JSON.getMessage());
                }
            }

            @Override
            public void onError(int status, String errCode, String errMsg) {
                super.onError(status, errCode, errMsg);
                String message = TextUtils.isEmpty(errMsg) ? errCode : errMsg;
                callback.onError(status, message);
            }
        });
    }

    /**
     * Posts only the token. Like the emergency-contact calls, any data response, whatever its
     * content, triggers onUnregisterSuccess.
     */
    public static void unregister(String token, final UnregisterCallback callback) {
        HashMap<String, String> api_params = new HashMap<>();
        api_params.put("token", token);
        BaseCloudApi.requestApiByPost(HostManager.ZEBRAX_HOST, PATH_USER_UNREGISTER, api_params, new CarpoolApiResponseHandler() {
            @Override
            public void onData(Object data) {
                callback.onUnregisterSuccess();
            }

            @Override
            public void onError(int status, String errCode, String errMsg) {
                super.onError(status, errCode, errMsg);
                String message = TextUtils.isEmpty(errMsg) ? errCode : errMsg;
                callback.onError(status, message);
            }
        });
    }
}
