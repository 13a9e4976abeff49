/*
 * Requests a sync of Bluetooth data for the vin from getAccountInject(), identified by the "A"
 * account's id as a string. Nothing is stored in the request, and both values are read each time
 * getParams runs.
 */
package org.calderel.teleri.repo.bluetooth;

import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.net.request.RequestA;

/**
 * 刷新数据
 */

public class BlueToothStandbyDataRequest extends RequestA {
    @Override
    public Map getParams() {
        Map map = new ArrayMap();
        map.put("vin", Framework.getAccountInject().getVin());
        map.put("banmaId", Framework.getAccount("A").getId() + "");
        return map;
    }

    @Override
    public String getApiName() {
        return "zebra.carcloud.device.bluetooth.sync";
    }
}
