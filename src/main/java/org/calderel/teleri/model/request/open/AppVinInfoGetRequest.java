/*
 * Requests information about the vin passed to the constructor. It sends that vin with the token
 * of the account looked up by key "A", read when getParams runs. getDataField delegates to the
 * inherited findDataField.
 */
package org.calderel.teleri.model.request.open;

import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.net.request.RequestA;

/**
 * AppVinInfoGetRequest：appVin信息获取，包括状态，车辆信息，所属oem等
 */
public class AppVinInfoGetRequest extends RequestA {
    public String vin;

    public AppVinInfoGetRequest(String vin) {
        this.vin = vin;
    }

    @Override
    public String getApiName() {
        return "zebra.carcloud.mobile.app.vininfo.get";
    }
    @Override
    public String getDataField() {
        return findDataField();
    }

    @Override
    public Map getParams() {
        Map args = new ArrayMap();
        args.put("vin", vin);
        args.put("token", Framework.getAccount("A").getToken());
        return args;
    }
}
