/*
 * Builds the user-domain "verifyCode2Mobile" request for an OEM, sending token, a millisecond
 * timestamp and the mobile number when it is not empty.
 */
package org.calderel.teleri.model.request.user;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.cyderen.sdk.core.domain.DomainUtil;

import java.util.Map;

import org.calderel.teleri.model.request.OemRequest;

public class VerifyCode2MobileRequest extends OemRequest {
    public String mobile;
    public VerifyCode2MobileRequest(String oemcode, String mobile){
        setOemCode(oemcode);
        this.mobile = mobile;
    }

    @Override
    public DomainUtil.BizType getBizType() {
        return DomainUtil.BizType.user;
    }

    @Override
    public String getApiName() {
        return "verifyCode2Mobile";
    }

    @Override
    public Map getParams() {
        Map<String, String> map = new ArrayMap<>();
        map.put("token",getToken());
        map.put("timestamp",String.valueOf(System.currentTimeMillis()));
        // With a null or empty mobile, the map holds only token and timestamp.
        if (!TextUtils.isEmpty(mobile)) {
            map.put("mobile", mobile);
        }
        return map;
    }
}
