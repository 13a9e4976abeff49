/*
 * Asks the user service whether a mobile number exists, routed as an OemRequest with the given
 * oemCode and the user business type.
 */
package org.calderel.teleri.repo.account.request.user;

import android.util.ArrayMap;

import com.cyderen.sdk.core.domain.DomainUtil;

import java.util.Map;

import org.calderel.teleri.model.request.OemRequest;

/**
 * 校验用户是否存在
 */
public class CheckUserExistRequest extends OemRequest {

    public final String mobile;

    public CheckUserExistRequest(String mobile, String oemCode) {
        this.mobile = mobile;
        setOemCode(oemCode);
    }

    @Override
    public DomainUtil.BizType getBizType() {
        return DomainUtil.BizType.user;
    }

    @Override
    public Map getParams() {
        Map params = new ArrayMap();
        params.put("mobile", mobile);
        // A fresh millisecond timestamp is taken on each getParams call, so two calls give
        // different maps.
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        return params;
    }

    @Override
    public String getApiName() {
        return "checkUserExist";
    }
}
