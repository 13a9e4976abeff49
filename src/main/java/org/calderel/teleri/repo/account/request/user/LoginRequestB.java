/*
 * Builds a login for the user service under a given oemCode and parses the reply into UserInfoB.
 * The two constructors differ only in confirmPwd, which the seven-argument form adds and getParams
 * sends only when it is non-empty. Other string fields fall back to "" for null arguments, except
 * sid, which is stored as given.
 */
package org.calderel.teleri.repo.account.request.user;

import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.cyderen.sdk.core.domain.DomainUtil;
import com.cyderen.sdk.core.net.Http;

import java.util.Map;

import org.calderel.teleri.core.annotation.NotProguard;
import org.calderel.teleri.core.utils.Device;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.core.utils.PackageUtil;
import org.calderel.teleri.model.request.OemRequest;
import org.calderel.teleri.repo.account.model.UserInfoB;

@NotProguard
public class LoginRequestB extends OemRequest {
    public String mobile = "", password = "", vcode = "", sid = "", apAuthCode = "", confirmPwd = "";

    public LoginRequestB(String oemCode, String mobile, String password, String vcode, String apAuthCode, String sid) {
        if (mobile != null) {
            this.mobile = mobile;
        }
        if (password != null) {
            this.password = password;
        }
        if (vcode != null) {
            this.vcode = vcode;
        }
        if (apAuthCode != null) {
            this.apAuthCode = apAuthCode;
        }
        // sid has no null check, so a null argument replaces the "" default and is sent as a null
        // value.
        this.sid = sid;
        setOemCode(oemCode);
    }

    public LoginRequestB(String oemCode, String mobile, String password, String confirmPwd, String vcode, String apAuthCode, String sid) {
        if (mobile != null) {
            this.mobile = mobile;
        }
        if (password != null) {
            this.password = password;
        }
        // Here an empty confirmPwd is treated like null, so the "" default stays and the key is
        // left out of the map.
        if (!TextUtils.isEmpty(confirmPwd)) {
            this.confirmPwd = confirmPwd;
        }
        if (vcode != null) {
            this.vcode = vcode;
        }
        if (apAuthCode != null) {
            this.apAuthCode = apAuthCode;
        }
        this.sid = sid;
        setOemCode(oemCode);
    }

    @Override
    public Map getParams() {
        Map params = new ArrayMap();
        // The device id is sent twice, as device_id and as uuid, and the timestamp is the current
        // millisecond time as a string.
        params.put("app_version", PackageUtil.shortVersionName());
        params.put("device_id", Device.getId());
        params.put("mobile", mobile);
        params.put("mobile_brand", Device.getManufacturer());
        params.put("mobile_type", Device.getModel());
        params.put("os_version", "Android_" + Build.VERSION.RELEASE);
        params.put("password", password);
        if (!TextUtils.isEmpty(confirmPwd))
            params.put("confirmPwd", confirmPwd);
        params.put("platform_type", "android");
        params.put("ap_auth_code", apAuthCode);
        params.put("sid", sid);
        params.put("timestamp", System.currentTimeMillis() + "");
        params.put("uuid", Device.getId());
        params.put("vcode", vcode);
        return params;
    }

    @Override
    public DomainUtil.BizType getBizType() {
        return DomainUtil.BizType.user;
    }

    @Override
    public String getApiName() {
        return "loginWithAuthcode";
    }

    /**
     * Runs the request and parses the response as UserInfoB; a failure in either step is thrown to
     * the caller.
     */
    public UserInfoB getUserInfo() throws Exception {
        String response = Http.execute(this);
        return Json.from(response, UserInfoB.class);
    }
}
