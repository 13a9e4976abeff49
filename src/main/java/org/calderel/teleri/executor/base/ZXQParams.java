/*
 * Static helpers that read account data from Framework for request parameters.
 */
package org.calderel.teleri.executor.base;

import androidx.collection.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.Framework;

public class ZXQParams {

    public static Map<String, Object> getShareMap() {
        // A new map on each call, holding the token of account "B", the current time in
        // milliseconds and the vin.
        Map<String, Object> map = new ArrayMap<>();
        map.put("token", Framework.getAccount("B").getToken());
        map.put("timestamp", System.currentTimeMillis());
        map.put("vin", Framework.getAccountInject().getVin());
        return map;
    }

    public static String getVin() {
        return Framework.getAccountInject().getVin();
    }

    public static long getUserId() {
        return Framework.getAccount("A").getId();
    }
}
