/*
 * Asks for a verification code to be sent again for the vin from getAccountInject(), with a fixed
 * oper_type of "8" and the OemRequest token.
 */
package org.calderel.teleri.repo.bluetooth;

import android.util.ArrayMap;

import com.cyderen.sdk.core.domain.DomainUtil;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.model.request.OemRequest;

/**
 * 重新发送验证码
 */
public class ReSendAuthCodeRequest extends OemRequest {
    public String phone;

    public ReSendAuthCodeRequest(String phone) {
        this.phone = phone;
    }

    @Override
    public DomainUtil.BizType getBizType() {
        return DomainUtil.BizType.user;
    }

    @Override
    public Map getParams() {
        Map map = new ArrayMap();
        map.put("token", getToken());
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("oper_type", "8");
        // mobile joins the "A" account's number and the target phone with a colon, so "111" and
        // "222" give "111:222"; a null on either side becomes the text "null".
        map.put("mobile", Framework.getAccount("A").getMobile() + ":" + phone);
        map.put("vin", Framework.getAccountInject().getVin());
        return map;
    }

    @Override
    public String getApiName() {
        return "verifyCode2MobileWithVin";
    }
}
