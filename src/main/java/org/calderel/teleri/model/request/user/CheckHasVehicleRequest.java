/*
 * Calls checkHasVehicle on the user business type with an optional mv_code, under an oem code
 * supplied by the caller.
 */
package org.calderel.teleri.model.request.user;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.cyderen.sdk.core.domain.DomainUtil;

import java.util.Map;

import org.calderel.teleri.model.request.OemRequest;

/**
 * 登录检查 是否已经绑定车辆
 */
public class CheckHasVehicleRequest extends OemRequest {

    /**
     * This value is read at send time; the constructor does not check it.
     */
    public String mv_code;

    public CheckHasVehicleRequest(String oemCode, String mv_code) {
        setOemCode(oemCode);
        this.mv_code = mv_code;
    }

    @Override
    public DomainUtil.BizType getBizType() {
        return DomainUtil.BizType.user;
    }

    @Override
    public Map getParams() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("token", getToken());
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // mv_code is left out when null or empty, and the map then holds only the token and
        // timestamp.
        if (!TextUtils.isEmpty(mv_code)) {
            params.put("mv_code", mv_code);
        }
        return params;
    }


    @Override
    public String getApiName() {
        return "checkHasVehicle";
    }
}
