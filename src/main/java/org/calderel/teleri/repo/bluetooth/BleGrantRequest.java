/*
 * Grants a Bluetooth key to a mobile number for the vin read from getAccountInject(). It sends the
 * "A" account's id, the key's start time, end time and privilege as strings, the auth code, a
 * fixed authType of "2", and optional risk info from the security box.
 */
package org.calderel.teleri.repo.bluetooth;

import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.net.request.RequestA;

public class BleGrantRequest extends RequestA {
    public String mobile;
    public String authCode;
    public long startTime;
    public long endTime;
    public int privilege;

    public BleGrantRequest(String mobile, String authCode, long startTime, long endTime, int privilege) {
        this.mobile = mobile;
        this.authCode = authCode;
        this.startTime = startTime;
        this.endTime = endTime;
        this.privilege = privilege;
    }

    @Override
    public Map getParams() {
        Map map = new ArrayMap();
        map.put("userId", Framework.getAccount("A").getId() + "");
        map.put("vin", Framework.getAccountInject().getVin());
        map.put("keyStartTime", startTime + "");
        map.put("keyEndTime", endTime + "");
        map.put("keyPrivilege", privilege + "");
        map.put("authCode", authCode);
        map.put("authType", "2");

        map.put("mobile", mobile);

        // Risk info is collected on each getParams call and added as initiatorInfo only when it is
        // non-null and non-empty.
        String riskInfo = Framework.getSecurityBox().collectRiskInfo();
        if (riskInfo != null && !riskInfo.isEmpty()) {
            map.put("initiatorInfo", riskInfo);
        }

        return map;
    }

    @Override
    public String getApiName() {
        return "zebra.carcloud.device.bluthtooth.grant";
    }
}
