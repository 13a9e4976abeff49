/*
 * Disables one Bluetooth key, chosen by key_reference, for the vin from getAccountInject(), using
 * the OemRequest token.
 */
package org.calderel.teleri.repo.bluetooth;

import android.util.ArrayMap;

import com.cyderen.sdk.core.domain.DomainUtil;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.model.request.OemRequest;

public class DisableBluetoothRequest extends OemRequest {
    /**
     * The field is final, so each instance always targets the same key.
     */
    public final long key_reference;

    public DisableBluetoothRequest(long key_reference) {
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
        // timestamp and key_reference go in as boxed Long values, while EnableBtKeyRequest sends
        // the same keys as strings.
        map.put("timestamp", System.currentTimeMillis());
        map.put("key_reference", key_reference);
        map.put("vin", Framework.getAccountInject().getVin());
        return map;
    }

    @Override
    public String getApiName() {
        return "disableBluetoothKey";
    }
}
