/*
 * Requests the bluetooth device list for the user of account "A", sending that account's id and
 * token.
 */
package org.calderel.teleri.model.request.user;

import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.net.request.RequestA;

public class OtherCarDataRequestA extends RequestA {
    @Override
    public String getApiName() {
        return "zebra.carcloud.device.bluetooth.list.by.userid";
    }

    @Override
    public Map getParams() {
        Map<String, String> map = new ArrayMap<>();
        // Concatenating with "" turns the id into its string form for the map.
        map.put("userId", Framework.getAccount("A").getId()+"");
        map.put("token", Framework.getAccount("A").getToken());
        return map;
    }

}
