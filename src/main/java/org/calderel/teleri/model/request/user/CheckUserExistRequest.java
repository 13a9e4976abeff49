/*
 * Asks the user service whether an account exists for a mobile number, under checkUserExist. The
 * constructor stores the OEM code and number, and getParams builds the map on each call.
 */
package org.calderel.teleri.model.request.user;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.cyderen.sdk.core.domain.DomainUtil;

import java.util.Map;

import org.calderel.teleri.model.request.OemRequest;

public class CheckUserExistRequest extends OemRequest {
    public String mobile;

    public CheckUserExistRequest(String oemCode, String mobile) {
        setOemCode(oemCode);
        this.mobile = mobile;
    }

    @Override
    public DomainUtil.BizType getBizType() {
        return DomainUtil.BizType.user;
    }

    @Override
    public Map getParams() {
        Map<String, String> params = new ArrayMap();
        // No token is added. A null or empty mobile leaves only the timestamp in the map.
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        if (!TextUtils.isEmpty(mobile)) {
            params.put("mobile", mobile);
        }
        return params;
    }

    @Override
    public String getApiName() {
        return "checkUserExist";
    }
}
