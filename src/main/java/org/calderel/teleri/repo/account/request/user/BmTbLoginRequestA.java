/*
 * Builds a login request that sends an auth code and an optional token. It attaches a fixed set of
 * device and app details, read from Build, Device and PackageUtil each time getParams runs.
 */
package org.calderel.teleri.repo.account.request.user;

import android.os.Build;
import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.net.request.RequestA;
import org.calderel.teleri.core.utils.Device;
import org.calderel.teleri.core.utils.PackageUtil;
import org.calderel.teleri.secure.openapi.StringUtils;

public class BmTbLoginRequestA extends RequestA {
    public String authCode;
    public String token;

    public BmTbLoginRequestA(String token, String authCode) {
        this.token = token;
        this.authCode = authCode;
    }

    @Override
    public Map getParams() {
        Map params = new ArrayMap();
        // The token is sent only when it is non-empty, while authCode is always put in, even when
        // it is null.
        if (!StringUtils.isEmpty(token)) {
            params.put("token", token);
        }
        params.put("authCode", authCode);
        // sid and deviceToken are put in with null values, so the keys are present in the map but
        // carry no value.
        params.put("sid", null);
        params.put("deviceId", Device.getId());
        params.put("systemType", "2");// 2 android
        params.put("deviceModel", Device.getModel());
        params.put("deviceBrand", Build.MANUFACTURER);
        params.put("hardVersion", Build.DISPLAY);
        params.put("softVersion", PackageUtil.shortVersionName());
        params.put("systemVersion", "Android_" + Build.VERSION.RELEASE);
        params.put("deviceToken", null);
        params.put("deviceName", Build.MODEL);
        return params;
    }

    @Override
    public String getApiName() {
        return "cyderen.cloud.zid.mp.taobao.login";
    }
}
