/*
 * Builds the user-domain "setPINCode" request for an OEM, carrying token, timestamp and any
 * non-empty values among vin, pin, real name, mobile, verification code and id code. The
 * eight-argument constructor also sets versionCode, which getApiVersion returns in place of the
 * inherited API version when it is not empty.
 */
package org.calderel.teleri.model.request.user;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.cyderen.sdk.core.domain.DomainUtil;

import java.util.Map;

import org.calderel.teleri.model.request.OemRequest;

public class SetPINCodeRequest extends OemRequest {
    public String vin;
    public String pin;
    public String mobile;
    public String real_name;
    public String id_code;
    public String mv_code;

    /**
     * Argument order is vin, pin, real_name, mobile, mv_code, id_code, which differs from the
     * field order, so callers must follow it. versionCode stays null here, so getApiVersion falls
     * back to the superclass version.
     */
    public SetPINCodeRequest(String oemcode, String vin, String pin, String real_name, String mobile, String mv_code, String id_code) {
        setOemCode(oemcode);
        this.vin = vin;
        this.pin = pin;
        this.real_name = real_name;
        this.mobile = mobile;
        this.mv_code = mv_code;
        this.id_code = id_code;
    }

    /**
     * Same as the seven-argument form plus an API version. Passing null or "" for version behaves
     * like the shorter constructor.
     */
    public SetPINCodeRequest(String oemcode, String vin, String pin, String real_name, String mobile, String mv_code, String id_code, String version) {

        setOemCode(oemcode);
        this.vin = vin;
        this.pin = pin;
        this.real_name = real_name;
        this.mobile = mobile;
        this.mv_code = mv_code;
        this.id_code = id_code;
        this.versionCode = version;
    }

    public String versionCode;

    @Override
    public String getApiVersion() {
        // Example: versionCode "2.0" returns "2.0", while a null or "" versionCode returns
        // super.getApiVersion().
        return TextUtils.isEmpty(versionCode) ? super.getApiVersion() : this.versionCode;
    }

    @Override
    public DomainUtil.BizType getBizType() {
        return DomainUtil.BizType.user;
    }

    @Override
    public String getApiName() {
        return "setPINCode";
    }

    @Override
    public Map getParams() {

        Map<String, String> map = new ArrayMap<>();
        map.put("token", getToken());
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // Each optional field is added only when non-empty, so empty values are left out instead
        // of being sent as "".
        if (!TextUtils.isEmpty(vin)) {
            map.put("vin", vin);
        }
        if (!TextUtils.isEmpty(pin)) {
            map.put("pin", pin);
        }
        if (!TextUtils.isEmpty(real_name)) {
            map.put("real_name", real_name);
        }
        if (!TextUtils.isEmpty(real_name)) {
            map.put("real_name", real_name);
        }
        if (!TextUtils.isEmpty(mobile)) {
            map.put("mobile", mobile);
        }
        if (!TextUtils.isEmpty(mv_code)) {
            map.put("mv_code", mv_code);
        }
        if (!TextUtils.isEmpty(id_code)) {
            map.put("id_code", id_code);
        }

        return map;
    }
}
