/*
 * Sends a parameter map built by the caller to the Bluetooth grant API, adding risk info from the
 * security box as initiatorInfo when it is non-empty.
 */
package org.calderel.teleri.repo.bluetooth;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.net.request.RequestA;

public class GrantBleTaskRequestA extends RequestA {

    public final Map<String, String> map;

    public GrantBleTaskRequestA(Map<String, String> map) {
        this.map = map;
    }

    @Override
    public Map getParams() {
        // The entry is written into the caller's own map, and a null map is returned as null with
        // no risk info collected.
        if (map != null) {
            String riskInfo = Framework.getSecurityBox().collectRiskInfo();
            if (riskInfo != null && !riskInfo.isEmpty()) {
                map.put("initiatorInfo", riskInfo);
            }
        }
        return map;
    }

    @Override
    public String getApiName() {
        return "zebra.carcloud.device.bluthtooth.grant";
    }
}
