/*
 * Asks the server to send a verification code to a mobile number. It includes the device id, and
 * vin and ownerMobile entries that are always empty strings rather than omitted.
 */
package org.calderel.teleri.model.request.open;

import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.annotation.NotProguard;
import org.calderel.teleri.core.net.request.RequestA;
import org.calderel.teleri.core.utils.Device;

/**
 * <pre>
 * GetVerifyCodeRequest：   获取手机验证码
 *
 * </pre>
 */
@NotProguard
public class GetVerifyCodeRequest extends RequestA {

    /**
     * These defaults keep both fields non-null, because a null argument to either constructor
     * leaves them in place. For example, new GetVerifyCodeRequest(null, null) still sends operType
     * "2" and mobile "".
     */
    public String mobile = "";
    public String operType = "2";

    public GetVerifyCodeRequest(String mobile) {
        if (mobile != null) {
            this.mobile = mobile;
        }
    }

    public GetVerifyCodeRequest(String mobile, String operType) {
        if (mobile != null) {
            this.mobile = mobile;
        }
        if(operType!=null)
            this.operType = operType;
    }

    @Override
    public String getApiName() {
        return "cyderen.cloud.zid.mp.verifycode.send";
    }

    @Override
    public Map getParams() {
        Map args = new ArrayMap();
        // 验证码操作类型，默认为2
        args.put("operType", operType);
        args.put("mobile", mobile);
        args.put("deviceId", Device.getId());
        args.put("vin", "");
        args.put("ownerMobile", "");

        return args;
    }
}
