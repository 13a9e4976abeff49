/*
 * Requests a verification code sent to the given phone for the vin from getAccountInject(), using
 * the same API name and oper_type "8" as ReSendAuthCodeRequest.
 */
package org.calderel.teleri.repo.bluetooth;

import android.util.ArrayMap;

import com.cyderen.sdk.core.domain.DomainUtil;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.model.request.OemRequest;

/**
 * 获取验证码
 */
public class SendResetCodeRequst extends OemRequest {
    public String phone;

    public SendResetCodeRequst(String phone) {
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
        // Unlike ReSendAuthCodeRequest, mobile here is only the given phone, with no "A" account
        // number in front of it.
        map.put("mobile", phone);
        map.put("vin", Framework.getAccountInject().getVin());
        return map;
    }

    @Override
    public String getApiName() {
        return "verifyCode2MobileWithVin";
    }
}
