/*
 * Writes temperature settings for the current vehicle at API version 2.0. Each constructor fills
 * one pair of fields, and getParams adds only the non-empty ones, so a request built by either
 * constructor sends only its own pair besides amToken and vin.
 */
package org.calderel.teleri.model.request.open;

import android.text.TextUtils;
import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.net.request.RequestA;

public class ZebraSettingTempSetRequest extends RequestA {
    public String lowTemp;
    public String highTemp;
    public String lowTempRemind;
    public String highTempRemind;

    /**
     * Sets the low and high thresholds; the reminder fields stay null, so getParams leaves them
     * out of the map.
     */
    public ZebraSettingTempSetRequest(String lowTemp, String highTemp){
        this.lowTemp = lowTemp;
        this.highTemp = highTemp;
    }

    // The last two arguments are not used.
    public ZebraSettingTempSetRequest(String lowTempRemind, String highTempRemind, String reserved1, String reserved2) {
        this.lowTempRemind = lowTempRemind;
        this.highTempRemind = highTempRemind;
    }

    @Override
    public String getDataField() {
        return findDataField();
    }

    @Override
    public String getApiName() {
        return "zebra.setting.temp.set";
    }

    @Override
    public String getApiVersion() {
        return "2.0";
    }

    @Override
    public Map getParams() {
        Map map = new ArrayMap();
        String token = Framework.getAccount("A").getToken();
        map.put("amToken", token);
        map.put("vin", Framework.getAccountInject().getVin());
        // TextUtils.isEmpty treats null and "" alike, so a request built with ("18", "") sends
        // lowTemp=18 and no highTemp key.
        if (!TextUtils.isEmpty(lowTemp)) {
            map.put("lowTemp", lowTemp);
        }
        if (!TextUtils.isEmpty(highTemp)) {
            map.put("highTemp", highTemp);
        }
        if (!TextUtils.isEmpty(lowTempRemind)) {
            map.put("lowTempRemind", lowTempRemind);
        }
        if (!TextUtils.isEmpty(highTempRemind)) {
            map.put("highTempRemind", highTempRemind);
        }
        return map;
    }

}
