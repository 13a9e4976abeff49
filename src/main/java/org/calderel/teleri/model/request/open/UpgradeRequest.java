/*
 * Asks for app version information by package name; packageName is the only value that varies
 * between requests.
 */
package org.calderel.teleri.model.request.open;

import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.annotation.NotProguard;
import org.calderel.teleri.core.net.request.RequestA;

/**
 * app update check.
 */
@NotProguard
public class UpgradeRequest extends RequestA {
    public String packageName = "";
    public UpgradeRequest (String packageName) {
        this.packageName = packageName;
    }
    @Override
    public String getDataField() {
        return findDataField();
    }

    @Override
    public String getApiName() {
        return "zebra.ycc.app.checkversion";
    }

    @Override
    public Map getParams() {
        Map map = new ArrayMap();
        map.put("type","0");
        // deviceModelId is sent as a single space rather than as an empty string, and type and
        // versionCode are both fixed at "0".
        map.put("deviceModelId"," ");
        map.put("packageName", packageName);
        map.put("versionCode","0");
        return map;
    }
}
