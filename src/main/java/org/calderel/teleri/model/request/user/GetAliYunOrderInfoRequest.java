/*
 * Fetches order information for a VIN through getALiYunOrderInfo, version 1.0, sending token and
 * timestamp plus the VIN when it is non-empty.
 */
package org.calderel.teleri.model.request.user;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.cyderen.sdk.core.domain.DomainUtil;

import java.util.Map;

import org.calderel.teleri.model.request.OemRequest;

public class GetAliYunOrderInfoRequest extends OemRequest {
    public String vin;

    /**
     * The VIN comes before the OEM code here, unlike most sibling constructors; both are Strings,
     * so swapped arguments still compile.
     */
    public GetAliYunOrderInfoRequest(String vin, String oemCode) {
        setOemCode(oemCode);
        this.vin = vin;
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
        if (!TextUtils.isEmpty(vin)) {
            map.put("vin", vin);
        }
        return map;
    }

    @Override
    public String getApiName() {
        return "getALiYunOrderInfo";
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }
}
