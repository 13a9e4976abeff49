/*
 * Sends cloud requests asynchronously through CloudAPI. The caller's params are copied and a fixed
 * set of common fields is added: request id, channel, timestamp, device, network and location
 * details, client type, platform, OS version and model. The okhttp Callback receives the response.
 * mChannel and mClientType are static state shared by all requests, and they are sent as empty
 * strings until their setters have been called.
 */
package com.yunos.zebrax.zebracarpoolsdk.cloudapi;

import android.location.Location;
import android.os.Build;
import android.util.Log;

import cn.syroria.avsp.iovshare.cloudapi.CloudAPI;

import com.ut.device.UTDevice;
import com.yunos.zebrax.zebracarpoolsdk.utils.GlobalUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.LocationHelper;
import com.yunos.zebrax.zebracarpoolsdk.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.Callback;

// 封装Api基础接口
public class BaseCloudApi {
    public static final String TAG = "BaseCloudApi";

    public static String mChannel = "";
    public static String mClientType = "";

    public static void requestApi() {
    }

    /**
     * Copying into a new map leaves the caller's map untouched by the appended fields. GET passes
     * the map in the slot before the null argument, and POST passes it in the slot after.
     */
    public static void requestApiByGet(String host, String path, Map<String, String> params, Callback callback) {
        HashMap<String, String> data = new HashMap<>(params);
        appendBaseData(data);
        CloudAPI.build().openAPIRequestAsyn(host, path, data, null, callback);
    }

    public static void requestApiByPost(String host, String path, Map<String, String> params, Callback callback) {
        // Each POST parameter is logged with the path; only the "token" value is masked as ***.
        for(String s :  params.keySet()){
            // 不在日志中输出token的值
            LogUtil.d("BaseCloudApi", path + "，" + s + " : " + ("token".equals(s) ? "***" : params.get(s)));
        }
        HashMap<String, String> data = new HashMap<>(params);
        appendBaseData(data);
        CloudAPI.build().openAPIPostRequestAsyn(host, path, null, data, callback);
    }


    /**
     * put overwrites, so a caller key that shares a name with a common field (for example "btAddr"
     * or "version") is replaced. A null map is ignored.
     */
    public static void appendBaseData(Map<String, String> params) {
        if (params == null) return;
        // A fresh random UUID on every call lets a logged send be matched to its request.
        String requestId = UUID.randomUUID().toString();
        params.put("requestId", requestId);
        LogUtil.d("ApiResponseHandler", "send requestId:" + requestId);
        params.put("channel", mChannel);
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        params.put("version", "0.0.6");
        params.put("deviceType", "mobile");
        params.put("deviceId", UTDevice.getUtdid(GlobalUtil.getApplicationContext()));
        params.put("btAddr", GlobalUtil.getBluetoothAddress());
        Log.d("@@@dev", "BluetoothAddress:"+GlobalUtil.getBluetoothAddress());
        params.put("wifiAddr", GlobalUtil.getMacAddr());
        Log.d("@@@dev", "WifiAddress:"+GlobalUtil.getMacAddr());
        params.put("loc", getLocationAsString());
        params.put("clientType", mClientType);
        params.put("platform", "android");
        params.put("systemVersion", Build.VERSION.RELEASE);
        params.put("model", Build.MODEL);
    }

    /**
     * Longitude comes first: longitude 120.1 and latitude 30.2 give "120.1,30.2". With no current
     * location, the field is sent as an empty string.
     */
    public static String getLocationAsString() {
        Location location = LocationHelper.getInstance().getCurrentLocation();
        if (location != null) {
            return String.format("%1$s,%2$s", location.getLongitude(), location.getLatitude());
        }
        return "";
    }

    public static void setmChannel(String channel) {
        mChannel = channel;
    }

    public static void setmClientType(String clientType) {
        mClientType = clientType;
    }
}
