/*
 * Wraps the /v1/auth cloud endpoints as static, fire-and-forget calls. Each method puts the
 * caller's token and its own arguments into a string map, sends it with BaseCloudApi by GET or
 * POST to HostManager.ZEBRAX_HOST, and returns at once. The outcome arrives later on the supplied
 * callback. An anonymous CarpoolApiResponseHandler adapts each response: onError lets the base
 * class run its token-refresh check and then forwards the code and message. onData checks the
 * payload's shape (Boolean true, String or JSON) and either turns it into typed callback arguments
 * or reports a response or JSON error code. The class keeps no state of its own.
 */
package com.yunos.zebrax.zebracarpoolsdk.cloudapi;

import android.text.TextUtils;

import cn.syroria.avsp.iovshare.utilssupport.ErrorCode;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.BioDetectResultCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.CheckBioDetectCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.CommitResultCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.GetAuthResultCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.GetBioDetectTokenCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.GetCarAnalyzeCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.GetCarModelLibraryResultCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.GetDriverLicenseAnalyzeCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.GetRootJsonCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.GetVehicleLicenseAnalyzeCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.GetVoiceAccessTokenCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.StartVerifyCallback;
import com.yunos.zebrax.zebracarpoolsdk.model.user.DriverLicenseInfo;
import com.yunos.zebrax.zebracarpoolsdk.model.user.VehicleLicenseInfo;
import com.yunos.zebrax.zebracarpoolsdk.model.vehicle.VehicleDetail;
import com.yunos.zebrax.zebracarpoolsdk.utils.CarpoolErrorCode;
import com.yunos.zebrax.zebracarpoolsdk.utils.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuthApi {
    public static final String TAG = "AuthApi";


    /**
     * Relative paths that the request layer combines with HostManager.ZEBRAX_HOST; each request
     * method below sends to one of them.
     */
    public static final String PATH_AUTH_STARTVERIFY = "/v1/auth/startVerify";
    public static final String PATH_AUTH_CHECKBIO = "/v1/auth/checkBioDetect";
    public static final String PATH_AUTH_GETBIODETECTTOKEN = "/v1/auth/getBioDetectToken";
    public static final String PATH_AUTH_GETBIODETECTRESULT = "/v1/auth/getBioDetectResult";

    public static final String PATH_AUTH_GETUPLOADURL = "/v1/auth/getUploadUrl";
    public static final String PATH_AUTH_ANALYZEDRIVER = "/v1/auth/analyzeDriverLicense";
    public static final String PATH_AUTH_ANALYZEVEHICLE = "/v1/auth/analyzeVehicleLicense";
    public static final String PATH_AUTH_ANALYZECAR = "/v1/auth/analyzeCar";
    public static final String PATH_AUTH_CONFIRMDRIVERLICENSE = "/v1/auth/confirmDriverLicense";
    public static final String PATH_AUTH_CONFIRMVEHICLELICENSE = "/v1/auth/confirmVehicleLicense";
    public static final String PATH_AUTH_CONFIRMCAR = "/v1/auth/confirmCar";
    public static final String PATH_AUTH_GETAUTHRESULT = "/v1/auth/getAuthResult";
    public static final String PATH_AUTH_GETCARMODELLIBRARY = "/v1/auth/getCarModelLibrary";
    public static final String PATH_AUTH_REGISTERVOICEPRINT = "/v1/auth/registerVoiceprint";
    public static final String PATH_AUTH_VOICEPRINTCOMPARE = "/v1/auth/voiceprintCompare";
    public static final String PATH_AUTH_GETVOICETOKEN = "/v1/auth/getNLSAccessToken";


    /**
     * POSTs the token and verifyType. Success is reported only when the server's data is exactly
     * Boolean true, and no payload is passed on.
     */
    public static void startVerify(String token, String type, final StartVerifyCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("verifyType", type);
        BaseCloudApi.requestApiByPost(HostManager.ZEBRAX_HOST, PATH_AUTH_STARTVERIFY, params, new CarpoolApiResponseHandler() {
            @Override
            public void onError(int errorCode, String errorMessage, String errorDetail) {
                // Calling super keeps the base handler's account-token refresh for codes 1003 and
                // 1007. The callback then gets the same code and message, with errorDetail
                // dropped. Every handler in this class repeats this pattern, so removing the super
                // call anywhere would skip the refresh for that endpoint.
                super.onError(errorCode, errorMessage, errorDetail);
                callback.onError(errorCode, errorMessage);
            }

            @Override
            public void onData(Object data) {
                // Null, a non-Boolean value such as the string "true", and Boolean false all end
                // up as ERROR_RESPONSE, so the caller cannot tell a server refusal from a
                // malformed reply.
                if (data == null || !(data instanceof Boolean) || !(Boolean) data) {
                    callback.onError(CarpoolErrorCode.ERROR_RESPONSE.getCode(), CarpoolErrorCode.ERROR_RESPONSE.getMessage());
                    return;
                }
                callback.onStartVerifySuccess();
            }
        });
    }

    /**
     * GETs with the parameter named "type" (startVerify sends "verifyType" instead) and passes the
     * server's string straight through without checking its content.
     */
    public static void getBioDetectToken(String token, String type, final GetBioDetectTokenCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("type", type);
        BaseCloudApi.requestApiByGet(HostManager.ZEBRAX_HOST, PATH_AUTH_GETBIODETECTTOKEN, params, new CarpoolApiResponseHandler() {
            @Override
            public void onError(int errorCode, String errorMessage, String errorDetail) {
                super.onError(errorCode, errorMessage, errorDetail);
                callback.onError(errorCode, errorMessage);
            }

            @Override
            public void onData(Object data) {
                // instanceof is false for null, so a missing value also becomes ERROR_RESPONSE; an
                // empty string, however, is delivered as a token.
                if (data instanceof String) {
                    callback.onGetBioDetectToken((String) data);
                } else {
                    callback.onError(CarpoolErrorCode.ERROR_RESPONSE.getCode(), CarpoolErrorCode.ERROR_RESPONSE.getMessage());
                }
            }
        });
    }

    /**
     * POSTs the file name and the task id; as with startVerify, only Boolean true counts as
     * success.
     */
    public static void registerVoiceprint(String token, String fileName, String taskId, final CommitResultCallback callback){
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("fileName", fileName);
        params.put("taskId", taskId);
        BaseCloudApi.requestApiByPost(HostManager.ZEBRAX_HOST, PATH_AUTH_REGISTERVOICEPRINT, params, new CarpoolApiResponseHandler() {
            @Override
            public void onError(int errorCode, String errorMessage, String errorDetail) {
                super.onError(errorCode, errorMessage, errorDetail);
                callback.onError(errorCode, errorMessage);
            }

            @Override
            public void onData(Object data) {
                // The instanceof test also rejects null before the unboxing cast, so no
                // NullPointerException can come from this line.
                if (data instanceof Boolean && (Boolean) data) {
                    callback.onCommitSuccess();
                } else {
                    callback.onError(CarpoolErrorCode.ERROR_RESPONSE.getCode(), CarpoolErrorCode.ERROR_RESPONSE.getMessage());
                }
            }
        });
    }

    /**
     * Sends only the file name. A comparison that the server answers with false is reported
     * through onError as ERROR_RESPONSE, not as a separate outcome.
     */
    public static void voicePrintCompare(String token, String fileName, final CommitResultCallback callback){
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("fileName", fileName);
        BaseCloudApi.requestApiByPost(HostManager.ZEBRAX_HOST, PATH_AUTH_VOICEPRINTCOMPARE, params, new CarpoolApiResponseHandler() {
            @Override
            public void onError(int errorCode, String errorMessage, String errorDetail) {
                super.onError(errorCode, errorMessage, errorDetail);
                callback.onError(errorCode, errorMessage);
            }

            @Override
            public void onData(Object data) {
                if (data instanceof Boolean && (Boolean) data) {
                    callback.onCommitSuccess();
                } else {
                    callback.onError(CarpoolErrorCode.ERROR_RESPONSE.getCode(), CarpoolErrorCode.ERROR_RESPONSE.getMessage());
                }
            }
        });
    }

    /**
     * GETs with the file suffix and type. The whole JSON payload, object or array, goes to the
     * callback unparsed, so extracting fields from it is left to the caller.
     */
    public static void getUploadUrl(final String token, final String certFileSuffix, final String type, final GetRootJsonCallback callback){
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("suffix", certFileSuffix);
        params.put("type", type);
        BaseCloudApi.requestApiByGet(HostManager.ZEBRAX_HOST, PATH_AUTH_GETUPLOADURL, params,
                new CarpoolApiResponseHandler() {
                    @Override
                    public void onError(int errorCode, String errorMessage, String errorDetail) {
                        super.onError(errorCode, errorMessage, errorDetail);
                        callback.onError(errorCode, errorMessage);
                    }

                    @Override
                    public void onData(Object data) {
                        if (data == null || !(data instanceof JSON)) {
                            callback.onError(CarpoolErrorCode.ERROR_RESPONSE.getCode(), CarpoolErrorCode.ERROR_RESPONSE.getMessage());
                            return;
                        }
                        callback.onGetRootJson((JSON) data);
                    }
                });
    }

    /**
     * POSTs both sides of the driver license, each as a picture URL plus MD5 under the
     * driverLicenseFront/BackPic keys. The parameters are spelled "driveLicense" while the keys
     * sent are spelled "driverLicense".
     */
    public static void analyzeDriverLicense(String token, String driveLicenseFrontUrl, String driveLicenseBackUrl,
                                            String driveLicenseframeMd5, String driveLicenseBackMd5, final GetDriverLicenseAnalyzeCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("driverLicenseFrontPicUrl", driveLicenseFrontUrl);
        params.put("driverLicenseBackPicUrl", driveLicenseBackUrl);
        params.put("driverLicenseFrontPicMd5", driveLicenseframeMd5);
        params.put("driverLicenseBackPicMd5", driveLicenseBackMd5);
        BaseCloudApi.requestApiByPost(HostManager.ZEBRAX_HOST, PATH_AUTH_ANALYZEDRIVER,
                params, new CarpoolApiResponseHandler() {
                    @Override
                    public void onError(int errorCode, String errorMessage, String errorDetail) {
                        super.onError(errorCode, errorMessage, errorDetail);
                        callback.onError(errorCode, errorMessage);
                    }

                    @Override
                    public void onData(Object data) {
                        if (data == null || !(data instanceof JSON)) {
                            callback.onError(CarpoolErrorCode.ERROR_RESPONSE.getCode(), CarpoolErrorCode.ERROR_RESPONSE.getMessage());
                            return;
                        }
                        // The payload is serialized back to text and parsed with a TypeReference,
                        // which turns fastjson's generic tree into a DriverLicenseInfo. A null
                        // result is reported as ERROR_JSON, which keeps a payload that fails to
                        // map apart from one of the wrong shape (ERROR_RESPONSE).
                        String responseStr = ((JSON) data).toJSONString();
                        DriverLicenseInfo driverLicenseInfo = JSON.parseObject(responseStr, new TypeReference<DriverLicenseInfo>() {
                        });
                        if (driverLicenseInfo == null) {
                            callback.onError(CarpoolErrorCode.ERROR_JSON.getCode(), CarpoolErrorCode.ERROR_JSON.getMessage());
                            return;
                        }
                        callback.onGetDriverLicenseAnalyzeResult(driverLicenseInfo);
                    }
                });
    }

    /**
     * Same flow as analyzeDriverLicense but with three pictures (front, back and sub), each sent
     * as a URL plus MD5 pair under the vehicleLicense*Pic* keys.
     */
    public static void analyzeVehicleLicense(String token, String vehicleLicenseFrontUrl, String vehicleLicenseBackUrl, String vehicleLicenseSubUrl,
                                             String vehicleLicenseFrontMd5, String vehicleLicenseBackMd5, String vehicleLicenseSubMd5, final GetVehicleLicenseAnalyzeCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("vehicleLicenseFrontPicUrl", vehicleLicenseFrontUrl);
        params.put("vehicleLicenseBackPicUrl", vehicleLicenseBackUrl);
        params.put("vehicleLicenseSubPicUrl", vehicleLicenseSubUrl);
        params.put("vehicleLicenseFrontPicMd5", vehicleLicenseFrontMd5);
        params.put("vehicleLicenseBackPicMd5", vehicleLicenseBackMd5);
        params.put("vehicleLicenseSubPicMd5",vehicleLicenseSubMd5);
        BaseCloudApi.requestApiByPost(HostManager.ZEBRAX_HOST, PATH_AUTH_ANALYZEVEHICLE,
                params, new CarpoolApiResponseHandler() {
                    @Override
                    public void onError(int errorCode, String errorMessage, String errorDetail) {
                        super.onError(errorCode, errorMessage, errorDetail);
                        callback.onError(errorCode, errorMessage);
                    }

                    @Override
                    public void onData(Object data) {
                        if (data == null || !(data instanceof JSON)) {
                            callback.onError(CarpoolErrorCode.ERROR_RESPONSE.getCode(), CarpoolErrorCode.ERROR_RESPONSE.getMessage());
                            return;
                        }
                        // Mapping into VehicleLicenseInfo uses the same serialize-then-parse round
                        // trip, and a null result again maps to ERROR_JSON.
                        String responseStr = ((JSON) data).toJSONString();
                        VehicleLicenseInfo vehicleLicenseInfo = JSON.parseObject(responseStr, new TypeReference<VehicleLicenseInfo>() {
                        });
                        if (vehicleLicenseInfo == null) {
                            callback.onError(CarpoolErrorCode.ERROR_JSON.getCode(), CarpoolErrorCode.ERROR_JSON.getMessage());
                            return;
                        }
                        callback.onGetVehicleLicenseAnalyzeResult(vehicleLicenseInfo);
                    }
                });
    }

    /**
     * POSTs one car picture URL and its MD5; the only part of the response that is used is the
     * plateNum string.
     */
    public static void analyzeCar(final String token, final String carPicUrl, String carPicMd5, final GetCarAnalyzeCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("carPicUrl", carPicUrl);
        params.put("carPicMd5", carPicMd5);
        BaseCloudApi.requestApiByPost(HostManager.ZEBRAX_HOST, PATH_AUTH_ANALYZECAR, params, new CarpoolApiResponseHandler() {
            @Override
            public void onError(int errorCode, String errorMessage, String errorDetail) {
                super.onError(errorCode, errorMessage, errorDetail);
                callback.onError(errorCode, errorMessage);
            }

            @Override
            public void onData(Object data) {
                if (data == null || !(data instanceof JSON)) {
                    callback.onError(CarpoolErrorCode.ERROR_RESPONSE.getCode(), CarpoolErrorCode.ERROR_RESPONSE.getMessage());
                    return;
                }
                String plateNum = ((JSONObject) data).getString("plateNum");
                // A missing or JSON-null plateNum gives ERROR_JSON; an empty string still reaches
                // onGetCarAnalyzeResult.
                if (plateNum == null) {
                    callback.onError(CarpoolErrorCode.ERROR_JSON.getCode(), CarpoolErrorCode.ERROR_JSON.getMessage());
                    return;
                }
                callback.onGetCarAnalyzeResult(plateNum);
            }
        });
    }

    /**
     * CommonUtil.AddFieldToMap fills the params map from driverLicenseInfo after the token has
     * been put. BaseCloudApi then adds its common fields on a copy of this map. Success again
     * requires Boolean true.
     */
    public static void confirmDriverLicense(String token, DriverLicenseInfo driverLicenseInfo, final CommitResultCallback callback){
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        CommonUtil.AddFieldToMap(params, driverLicenseInfo);

        BaseCloudApi.requestApiByPost(HostManager.ZEBRAX_HOST, PATH_AUTH_CONFIRMDRIVERLICENSE, params, new CarpoolApiResponseHandler() {
            @Override
            public void onError(int errorCode, String errorMessage, String errorDetail) {
                super.onError(errorCode, errorMessage, errorDetail);
                callback.onError(errorCode, errorMessage);
            }

            @Override
            public void onData(Object data) {
                if (data == null || !(data instanceof Boolean) || !(Boolean) data) {
                    callback.onError(CarpoolErrorCode.ERROR_RESPONSE.getCode(), CarpoolErrorCode.ERROR_RESPONSE.getMessage());
                    return;
                }
                callback.onCommitSuccess();
            }
        });
    }

    /**
     * Same as confirmDriverLicense, but the map is filled from a VehicleDetail and posted to the
     * confirmCar path.
     */
    public static void confirmCar(final String token, VehicleDetail vehicleDetail, final CommitResultCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        CommonUtil.AddFieldToMap(params, vehicleDetail);
        BaseCloudApi.requestApiByPost(HostManager.ZEBRAX_HOST, PATH_AUTH_CONFIRMCAR, params, new CarpoolApiResponseHandler() {
            @Override
            public void onError(int errorCode, String errorMessage, String errorDetail) {
                super.onError(errorCode, errorMessage, errorDetail);
                callback.onError(errorCode, errorMessage);
            }

            @Override
            public void onData(Object data) {
                if (data instanceof Boolean && (Boolean) data) {
                    callback.onCommitSuccess();
                } else {
                    callback.onError(CarpoolErrorCode.ERROR_RESPONSE.getCode(), CarpoolErrorCode.ERROR_RESPONSE.getMessage());
                }
            }
        });
    }

    /**
     * GETs the overall auth state and passes the certifyState and conclusion strings on. Absent
     * keys arrive as null rather than as an error.
     */
    public static void getAuthResult(String token, final GetAuthResultCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        BaseCloudApi.requestApiByGet(HostManager.ZEBRAX_HOST, PATH_AUTH_GETAUTHRESULT, params, new CarpoolApiResponseHandler() {
            @Override
            public void onError(int errorCode, String errorMessage, String errorDetail) {
                super.onError(errorCode, errorMessage, errorDetail);
                callback.onError(errorCode, errorMessage);
            }

            @Override
            public void onData(Object data) {
                if (data instanceof JSON) {
                    JSONObject obj = (JSONObject) data;
                    callback.onGetAuthResult(obj.getString("certifyState"),obj.getString("conclusion"));
                } else {
                    // A non-JSON payload is reported here as ERROR_JSON, whereas most earlier
                    // methods use ERROR_RESPONSE for a wrongly shaped reply.
                    callback.onError(CarpoolErrorCode.ERROR_JSON.getCode(), CarpoolErrorCode.ERROR_JSON.getMessage());
                }
            }
        });
    }

    /**
     * GETs the voice access credentials for this token. For a wrong payload shape, this method and
     * the three after it use ErrorCode.JSON_ERROR from the iovshare library rather than
     * CarpoolErrorCode.
     */
    public static void getVoiceAccessToken(String token, final GetVoiceAccessTokenCallback callback){
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        BaseCloudApi.requestApiByGet(HostManager.ZEBRAX_HOST, PATH_AUTH_GETVOICETOKEN, params, new CarpoolApiResponseHandler() {
            @Override
            public void onError(int errorCode, String errorMessage, String errorDetail) {
                super.onError(errorCode, errorMessage, errorDetail);
                callback.onError(errorCode, errorMessage);
            }

            @Override
            public void onData(Object data) {
                if(data == null || !(data instanceof JSONObject)){
                    callback.onError(ErrorCode.JSON_ERROR.getCode(),ErrorCode.JSON_ERROR.getMessage());
                    return;
                }
                JSONObject obj = (JSONObject) data;
                String appKey = obj.getString("appKey");
                String accessToken = obj.getString("accessToken");
                long expireTime = obj.getLong("expireTime");
                // Both appKey and accessToken must be non-empty, or INVALID_PARAM is reported.
                // expireTime is passed on unchecked, in whatever unit the server sends.
                if(TextUtils.isEmpty(appKey) || TextUtils.isEmpty(accessToken)){
                    callback.onError(ErrorCode.INVALID_PARAM.getCode(), ErrorCode.INVALID_PARAM.getMessage());
                }else{
                    callback.onAccessToken(appKey, accessToken, expireTime);
                }
            }
        });
    }


    /**
     * GETs, for the given type, the needBioDetect flag together with the wifiSsid and btAddr
     * values held by the server.
     */
    public static void checkBioDetect(String token, String type, final CheckBioDetectCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("type", type);
        BaseCloudApi.requestApiByGet(HostManager.ZEBRAX_HOST, PATH_AUTH_CHECKBIO, params, new CarpoolApiResponseHandler() {
            @Override
            public void onError(int errorCode, String errorMessage, String errorDetail) {
                super.onError(errorCode, errorMessage, errorDetail);
                callback.onError(errorCode, errorMessage);
            }

            @Override
            public void onData(Object data) {
                if(data == null || !(data instanceof JSONObject)){
                    callback.onError(ErrorCode.JSON_ERROR.getCode(), ErrorCode.JSON_ERROR.getMessage());
                    return;
                }

                JSONObject obj = (JSONObject) data;
                // Each absent key falls back to a default of false, "" and "" respectively. For
                // example, {"needBioDetect":true} yields onCheckBioDetect(true, "", "").
                Boolean result = false;
                if(obj.containsKey("needBioDetect")){
                    result = obj.getBoolean("needBioDetect");
                }
                String wifiSsid="";
                if(obj.containsKey("wifiSsid")){
                    wifiSsid = obj.getString("wifiSsid");
                }
                String bluetoothAddress="";
                if(obj.containsKey("btAddr")){
                    bluetoothAddress = obj.getString("btAddr");
                }
                callback.onCheckBioDetect(result,wifiSsid,bluetoothAddress);
            }
        });
    }

    /**
     * GETs the detection outcome and passes verifyStatus on as an Integer. It is null when the key
     * is absent, and no range check is made here.
     */
    public static void getBioDetectResult(String token, final BioDetectResultCallback callback){
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        BaseCloudApi.requestApiByGet(HostManager.ZEBRAX_HOST, PATH_AUTH_GETBIODETECTRESULT, params, new CarpoolApiResponseHandler() {
            @Override
            public void onError(int errorCode, String errorMessage, String errorDetail) {
                super.onError(errorCode, errorMessage, errorDetail);
                callback.onError(errorCode, errorMessage);
            }

            @Override
            public void onData(Object data) {
                if(data == null || !(data instanceof JSONObject)){
                    callback.onError(ErrorCode.JSON_ERROR.getCode(), ErrorCode.JSON_ERROR.getMessage());
                    return;
                }
                JSONObject obj = (JSONObject) data;
                Integer result = obj.getInteger("verifyStatus");
                callback.onBioDetectResult(result);
            }
        });
    }

    /**
     * GETs the car model library. The brandSeries object becomes a Map<String, List<String>> and
     * the colors array becomes a List<String>.
     */
    public static void getCarModelLibrary(String token, final GetCarModelLibraryResultCallback callback){
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        BaseCloudApi.requestApiByGet(HostManager.ZEBRAX_HOST, PATH_AUTH_GETCARMODELLIBRARY, params, new CarpoolApiResponseHandler() {
            @Override
            public void onError(int errorCode, String errorMessage, String errorDetail) {
                super.onError(errorCode, errorMessage, errorDetail);
                callback.onError(errorCode, errorMessage);
            }

            @Override
            public void onData(Object data) {
                if(data == null || !(data instanceof JSONObject)){
                    callback.onError(ErrorCode.JSON_ERROR.getCode(), ErrorCode.JSON_ERROR.getMessage());
                    return;
                }
                try {
                    JSONObject obj = (JSONObject) data;
                    // Both defaults start empty, so an absent key yields an empty map or list,
                    // never null. For example, {"colors":["a","b"]} gives an empty map and [a, b].
                    Map<String, List<String>> carLibrary = new HashMap<>();
                    if (obj.containsKey("brandSeries")) {
                        JSONObject tempObj = obj.getJSONObject("brandSeries");
                        // Round-tripping through text lets fastjson build Map and List values of
                        // the declared generic types instead of raw JSON containers.
                        carLibrary = JSON.parseObject(tempObj.toJSONString(), new TypeReference<Map<String, List<String>>>() {});
                    }
                    List<String> colorList = new ArrayList<>();
                    if(obj.containsKey("colors")){
                        JSONArray temp = obj.getJSONArray("colors");
                        colorList = JSON.parseArray(temp.toJSONString(), String.class);
                    }
                    callback.onGetCarModelLibrary(carLibrary, colorList);
                }catch (JSONException e){
                    e.printStackTrace();
                    callback.onError(CarpoolErrorCode.ERROR_JSON.getCode(), CarpoolErrorCode.ERROR_JSON.getMessage());
                }
            }
        });
    }

}
