/*
 * Calls listVehicleBluetoothKey on the user business type for the account's current vin.
 */
package org.calderel.teleri.model.request.user;

import android.util.ArrayMap;

import com.cyderen.sdk.core.domain.DomainUtil;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.model.request.OemRequest;

/**
 * 被授权用户列表
 */
public class AuthListRequest extends OemRequest {

    @Override
    public DomainUtil.BizType getBizType() {
        return DomainUtil.BizType.user;
    }

    @Override
    public Map getParams() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("token", getToken());
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // The vin is read from the account each time getParams runs, so a request built before a
        // vehicle switch sends the new vin.
        params.put("vin", Framework.getAccountInject().getVin());
        return params;
    }


    @Override
    public String getApiName() {
        return "listVehicleBluetoothKey";
    }
}
