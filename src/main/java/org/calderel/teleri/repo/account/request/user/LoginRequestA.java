/*
 * Sends a mobile number and verification code to the API and parses the reply into UserInfoA. The
 * constructor keeps the fields' empty-string defaults for any null argument. getParams adds those
 * values to device and app details, and getUserInfo runs the request through Http.execute and maps
 * the JSON response.
 */
package org.calderel.teleri.repo.account.request.user;

import android.os.Build;
import android.util.ArrayMap;

import com.cyderen.sdk.core.net.Http;

import java.util.Map;

import org.calderel.teleri.core.annotation.NotProguard;
import org.calderel.teleri.core.net.request.RequestA;
import org.calderel.teleri.core.utils.Device;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.core.utils.PackageUtil;
import org.calderel.teleri.repo.account.model.UserInfoA;

@NotProguard
public class LoginRequestA extends RequestA {
    /**
     * These empty defaults mean a null constructor argument is sent as "" and is never left out.
     */
    public String mobile = "", mvCode = "", authCode = "";

    /**
     * @param mobile
     *      手机号
     * @param mvCode
     *      验证码
     * @param authCode
     *      授权码
     */
    public LoginRequestA(String mobile, String mvCode, String authCode) {
        if (mobile != null) {
            this.mobile = mobile;
        }
        if (mvCode != null) {
            this.mvCode = mvCode;
        }
        if (authCode != null) {
            this.authCode = authCode;
        }
    }

    @Override
    public Map getParams() {
        Map params = new ArrayMap();

        // authCode starts as "" and the constructor never stores null, so this key is present
        // unless the public field is later set to null.
        if (this.authCode != null) {
            params.put("authCode", this.authCode);
        }

        params.put("mobile", this.mobile);
        params.put("mvCode", this.mvCode);
        params.put("sid", null);
        params.put("deviceId", Device.getId());
        params.put("systemType", "2");// 2 android
        params.put("deviceModel", Device.getModel());
        params.put("deviceBrand", Device.getManufacturer());
        params.put("hardVersion", Build.DISPLAY);
        params.put("softVersion", PackageUtil.shortVersionName());
        params.put("systemVersion", "Android_" + Build.VERSION.RELEASE);
        params.put("deviceName", Device.getModel());

        return params;
    }

    @Override
    public String getApiName() {
        return "cyderen.cloud.zid.mp.regist4P";
    }

    /**
     * Returns the response string parsed as UserInfoA; exceptions from the request or from parsing
     * pass to the caller.
     */
    public UserInfoA getUserInfo() throws Exception {
        String response = Http.execute(this);
        return Json.from(response, UserInfoA.class);
    }
}
