/*
 * Asks the user service, through isNeedHumanIdentify, whether a mobile number needs identification
 * of the given type. Both constructors only store their arguments; the three-argument one also
 * sets the OEM code.
 */
package org.calderel.teleri.model.request.user;

import android.util.ArrayMap;

import com.cyderen.sdk.core.domain.DomainUtil;

import java.util.Map;

import org.calderel.teleri.model.request.OemRequest;

public class CheckNeedIdentifyRequest extends OemRequest {

    public String mobile;
    public String type;

    public CheckNeedIdentifyRequest(String mobile, String type) {
        this.mobile = mobile;
        this.type = type;
    }

    public CheckNeedIdentifyRequest(String oemCode, String mobile, String type) {
        this.mobile = mobile;
        setOemCode(oemCode);
        this.type = type;
    }

    @Override
    public DomainUtil.BizType getBizType() {
        return DomainUtil.BizType.user;
    }

    @Override
    public Map getParams() {
        // Unlike most sibling requests, no token is added here.
        ArrayMap<String, String> params = new ArrayMap<>();
        // Mobile and type are put without an emptiness check, so a null argument goes into the map
        // as a null value.
        params.put("mobile", mobile);
        params.put("timestamp", System.currentTimeMillis() + "");
        params.put("type", type);
        return params;
    }

    @Override
    public String getApiName() {
        return "isNeedHumanIdentify";
    }
}
