/*
 * Queries OEM data for the vin passed to the constructor, sending it with the token of account
 * "A". getDataField delegates to the inherited findDataField.
 */
package org.calderel.teleri.model.request.open;

import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.annotation.NotProguard;
import org.calderel.teleri.core.net.request.RequestA;

@NotProguard
public class GetOemByVinRequest extends RequestA {
    public String vin;

    public GetOemByVinRequest(String vin) {
        this.vin = vin;
    }

    @Override
    public String getApiName() {
        return "zebra.carcloud.device.oem.by.vin";
    }

    @Override
    public Map getParams() {
        Map args = new ArrayMap();
        args.put("token", Framework.getAccount("A").getToken());
        args.put("vin", vin);
        return args;
    }
    @Override
    public String getDataField() {
        return findDataField();
    }
}
