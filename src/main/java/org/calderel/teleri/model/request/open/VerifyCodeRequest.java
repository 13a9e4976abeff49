/*
 * Checks a verification code for a mobile number, sending the code, the phone number, an operation
 * type and the device id.
 */
package org.calderel.teleri.model.request.open;

import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.net.request.RequestA;
import org.calderel.teleri.core.utils.Device;

/**
 * 验证验证码
 */
public class VerifyCodeRequest extends RequestA {
    public String verifyCodeString;
    public String mStrPhoneNum;
    public String operType;

    public VerifyCodeRequest(String verifyCodeString, String mStrPhoneNum, int operType) {
        this.verifyCodeString = verifyCodeString;
        this.mStrPhoneNum = mStrPhoneNum;
        // operType arrives as an int and is kept as its decimal string, so 2 becomes "2" and every
        // value fits the String map in getParams.
        this.operType = operType+"";
    }

    @Override
    public Map getParams() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("mvCode", verifyCodeString);
        params.put("operType", operType);
        params.put("mobile", mStrPhoneNum);
        params.put("deviceId", Device.getId());
        return params;
    }

    @Override
    public String getApiName() {
        return "cyderen.cloud.zid.mp.verifycode.check";
    }
}
