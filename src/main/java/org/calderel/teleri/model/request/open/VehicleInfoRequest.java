/*
 * Looks up device information for a vehicle by the VIN passed to the constructor, sending only
 * that value and no token, and takes the response data field from findDataField.
 */
package org.calderel.teleri.model.request.open;

import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.net.request.RequestA;

/**
 * vin码查询设备信息
 */
public class VehicleInfoRequest extends RequestA {
    public String vin;

    public VehicleInfoRequest(String vin) {
        this.vin = vin;
    }

    @Override
    public String getDataField() {
        return findDataField();
    }

    @Override
    public String getApiName() {
        return "zebra.carcloud.device.vehicle.info.by.vin";
    }

    @Override
    public Map getParams() {
        Map map = new ArrayMap();
        map.put("vin", vin);
        return map;
    }
}
