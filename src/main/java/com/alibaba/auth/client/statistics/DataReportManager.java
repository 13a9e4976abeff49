/*
 * Builds and posts encrypted event reports. getBaseInfo gathers device, network and app details
 * from DeviceUtils into a DevInfo. UTBuilder collects event properties, attaches them to that
 * DevInfo as an extension, and turns it into an encrypted string body. sendReport posts that body
 * to the ONLINE endpoint and only logs the reply.
 */
package com.alibaba.auth.client.statistics;

import android.text.TextUtils;

import com.alibaba.auth.client.entity.DevInfo;
import com.alibaba.auth.client.net.HttpUtils;
import com.alibaba.auth.client.util.DeviceUtils;
import com.alibaba.auth.client.util.XCryptionUtils;
import com.alibaba.auth.client.util.ZipUtils;
import com.alibaba.auth.core.crypto.AuthCore;
import com.alibaba.auth.core.crypto.KeySpec;
import com.alibaba.auth.core.util.LogUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据上报工具类
 */

public class DataReportManager {
    public static volatile DataReportManager INSTANCE;
    public final String DAILY = "https://daily.tracker.example/iot/track.json?evt=auth";
    public final String ONLINE = "https://online.tracker.example/iot/track.json?evt=auth";
    public static final Map<String, String> SECRET_BY_KEY = new HashMap<>();

    public static DataReportManager getInstance() {
        if (INSTANCE == null) {
            synchronized (DataReportManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DataReportManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Each call builds a new DevInfo and queries DeviceUtils again, so every report carries values
     * read at build time.
     */
    public static DevInfo getBaseInfo() {
        DevInfo devInfo = new DevInfo();
        devInfo.setIp(DeviceUtils.getLocalIp());
        devInfo.setAppName(DeviceUtils.getPackageName());
        devInfo.setAppVersion(DeviceUtils.getVersionName());
        devInfo.setEvt(DeviceUtils.getEvt());
        devInfo.setImei(DeviceUtils.getImei());
        devInfo.setImsi(DeviceUtils.getImsi());
        devInfo.setMac(DeviceUtils.getAdressMacByInterface());
        devInfo.setNetwork(DeviceUtils.getNetworkState());
        devInfo.setOs(DeviceUtils.getOs());
        devInfo.setOsVersion(DeviceUtils.getOsVersion());
        devInfo.setSdkName(DeviceUtils.getSdkName());
        devInfo.setSdkVersion(DeviceUtils.getSdkVersion());
        devInfo.setTime(DeviceUtils.getTime());
        devInfo.setUmidToken(DeviceUtils.getUmidToken());
        return devInfo;
    }

    /**
     * Same as getBaseInfo but with an empty Extension attached, which UTBuilder.build replaces
     * with one holding its properties.
     */
    public static DevInfo getDevInfo() {
        DevInfo devInfo = getBaseInfo();
        devInfo.setExtension(new DevInfo.Extension());
        return devInfo;
    }

    /**
     * Fire-and-forget: a non-empty reply is only logged and onError does nothing, so callers get
     * no delivery result.
     */
    public void sendReport(String postBody) {
        HttpUtils.Builder httpUtilBuilder = new HttpUtils.Builder()
                .url(ONLINE)
                .addHeader("Content-Type", "Application/json")
                .addHeader("Accept","Application/json")
                .method(HttpUtils.HTTP_TYPE.POST)
                .setEntity(postBody)
                .addCallBack(new HttpUtils.IHttpCallback() {
                    @Override
                    public void onResponse(String response) {
                        if (!TextUtils.isEmpty(response)) {
                            LogUtils.d("sendReport result :" +response);
                        }
                    }

                    @Override
                    public void onError() {

                    }
                });
        httpUtilBuilder.build().call();
    }

    /**
     * Accumulates event properties in one map that build turns into the report extension; setters
     * return this so calls can be chained.
     */
    public static class UTBuilder {
        public Map<String, String> mHitMap;
        public UTBuilder(String eid) {
            mHitMap = new HashMap<>(64);
            // An empty or null eid leaves out the _event_id entry instead of storing an empty
            // value.
            if (!TextUtils.isEmpty(eid)) {
                setProperty("_event_id", eid);
            }
        }

        public UTBuilder setProperty(final String key, final String value) {
            // A null or empty key, or a null value, is logged and ignored with the map unchanged;
            // an empty value is accepted.
            if (TextUtils.isEmpty(key) || value == null) {
                LogUtils.e("setProperty", "key is null or key is empty or value is null,please check it!");
                return this;
            }
            // A repeated key replaces the old value, so the last setProperty call wins.
            if (mHitMap.containsKey(key)) {
                mHitMap.remove(key);
            }
            mHitMap.put(key, value);
            return this;
        }

        public UTBuilder setProperties(final Map<String, String> props) {
            // The bulk copy skips setProperty's checks, so null values pass through and existing
            // keys are overwritten.
            if (props != null) {
                mHitMap.putAll(props);
            }
            return this;
        }

        /**
         * Returns null for a null key or an absent key, otherwise the stored value.
         */
        public String getProperty(final String key) {
            return key == null ? null : mHitMap.containsKey(key) ? mHitMap.get(key) : null;
        }

        public String build() {
            DevInfo devInfo = getDevInfo();
            Map<String, String> param = mHitMap;
            if (param != null) {
                DevInfo.Extension extension = new DevInfo.Extension();
                extension.setParam(param);
                devInfo.setExtension(extension);
            }
            String reportKey = null;
            try {
                // The steps run in a fixed order: JSON, then compression, then encryption with the
                // report key. getBytes uses the platform default charset, which on Android is
                // UTF-8.
                String sData = new Gson().toJson(devInfo);
                LogUtils.d("sendReport json :" +sData);
                byte[] in = ZipUtils.compress(sData.getBytes());
                LogUtils.d("sendReport zip :" + KeySpec.str2hex(in));
                reportKey = AuthCore.get_Key_report();

                String resString = XCryptionUtils.encrypt(in, reportKey);
                LogUtils.d("sendReport resString :" + resString);
                return resString;
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }
            return "";
        }
    }
}
