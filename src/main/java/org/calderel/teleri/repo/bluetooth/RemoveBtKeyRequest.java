/*
 * Removes one Bluetooth key, chosen by key_reference, for the vin from getAccountInject(), using
 * the OemRequest token.
 */
package org.calderel.teleri.repo.bluetooth;

import android.util.ArrayMap;

import com.cyderen.sdk.core.domain.DomainUtil;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.model.request.OemRequest;

public class RemoveBtKeyRequest extends OemRequest {
    /**
     * The field is final, so each instance targets one key.
     */
    public final long key_reference;

    public RemoveBtKeyRequest(long key_reference) {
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
        // The timestamp is sent as a string but key_reference as a boxed Long, the same as
        // DisableBluetoothRequest and unlike EnableBtKeyRequest for that key.
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("key_reference", key_reference);
        map.put("vin", Framework.getAccountInject().getVin());
        return map;
    }

    @Override
    public String getApiName() {
        return "removeBluetoothKey";
    }
}
