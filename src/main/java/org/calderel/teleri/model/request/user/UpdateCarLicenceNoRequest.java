/*
 * Sends account "A"'s user id and token with a vin to change that vehicle's plate number and plate
 * colour.
 */
package org.calderel.teleri.model.request.user;

import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.net.request.RequestA;

/**
 * Description : 修改车牌号及车牌颜色
 */

public class UpdateCarLicenceNoRequest extends RequestA {

    public final String vin;
    public final String carNum;
    public final String vehicleLicenseColor;

    /**
     * Argument order is carNum, vehicleLicenseColor, vin, which is not the field order. Swapping
     * them would send the values under the wrong keys.
     */
    public UpdateCarLicenceNoRequest(String carNum, String vehicleLicenseColor, String vin) {
        this.vin = vin;
        this.carNum = carNum;
        this.vehicleLicenseColor = vehicleLicenseColor;
    }

    @Override
    public String getApiName() {
        return "zebra.carcloud.device.vehicle.license.color.edit";
    }

    @Override
    public Map getParams() {
        Map<String, String> map = new ArrayMap<>();
        map.put("userId", Framework.getAccount("A").getId() + "");
        map.put("token", Framework.getAccount("A").getToken());
        map.put("vin", vin);
        // carNum is sent under the key "vehicleNumber". Null fields go into the map as they are,
        // with no empty check.
        map.put("vehicleNumber", carNum);
        map.put("vehicleLicenseColor", vehicleLicenseColor);
        return map;
    }

}
