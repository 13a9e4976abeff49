/*
 * Describes a vehicle image-resource call by naming the remote API and building its parameter map.
 * The map holds the session token, the current time in milliseconds, the account's VIN, and fixed
 * OS type and app version values.
 */
package org.calderel.teleri.repo.ui.request;

import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.annotation.NotProguard;

@NotProguard
public class CarBodyRequest extends ImageResourceRequestBase {
    @Override
    public String getApiName() {
        return "getImgResourceByVinWithOstype";
    }

    @Override
    public Map getParams() {
        Map<Object, Object> map = new ArrayMap();
        map.put("token", getToken());
        map.put("timestamp", System.currentTimeMillis());
        map.put("vin", Framework.getAccountInject().getVin());
        map.put("ostype", "ANDROID");
        map.put("appVersion", "2.0");
        return map;
    }
}
