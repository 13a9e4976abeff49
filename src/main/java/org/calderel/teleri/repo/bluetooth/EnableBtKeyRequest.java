/*
 * Enables one Bluetooth key for the vin from getAccountInject(), sending the OemRequest token, a
 * timestamp and the key reference.
 */
package org.calderel.teleri.repo.bluetooth;

import android.util.ArrayMap;

import com.cyderen.sdk.core.domain.DomainUtil;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.model.request.OemRequest;

public class EnableBtKeyRequest extends OemRequest {
    /**
     * This field is not final, unlike in the disable and remove requests, so it can be changed
     * before getParams runs.
     */
    public long key_reference;

    public EnableBtKeyRequest(long key_reference) {
        this.key_reference = key_reference;
    }

    @Override
    public DomainUtil.BizType getBizType() {
        return DomainUtil.BizType.user;
    }

    @Override
    public Map getParams() {
        Map map = new ArrayMap();
        map.put("token", getToken());
        // The timestamp and key_reference are turned into strings by concatenation, so a reference
        // of 42 is sent as "42".
        map.put("timestamp", System.currentTimeMillis() + "");
        map.put("key_reference", key_reference + "");
        map.put("vin", Framework.getAccountInject().getVin());
        return map;
    }

    @Override
    public String getApiName() {
        return "enableBluetoothKey";
    }
}
