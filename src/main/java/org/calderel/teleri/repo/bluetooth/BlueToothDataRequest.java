/*
 * Lists the user's Bluetooth keys for the vin from getAccountInject(), sending the OemRequest
 * token and the "B" account's id.
 */
package org.calderel.teleri.repo.bluetooth;

import android.util.ArrayMap;

import com.cyderen.sdk.core.domain.DomainUtil;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.model.request.OemRequest;

public class BlueToothDataRequest extends OemRequest {
    @Override
    public DomainUtil.BizType getBizType() {
        return DomainUtil.BizType.user;
    }

    @Override
    public Map getParams() {
        Map map = new ArrayMap();
        map.put("token", getToken());
        map.put("oemUserId", Framework.getAccount("B").getId());
        // The timestamp goes in as a boxed Long rather than a string, and oemUserId keeps whatever
        // type getId returns.
        map.put("timestamp", System.currentTimeMillis());
        map.put("vin", Framework.getAccountInject().getVin());
        return map;
    }

    @Override
    public String getApiName() {
        return "listUserBluetoothKeyWithVin";
    }
}
