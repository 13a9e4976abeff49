/*
 * Asks the server to send a verification code for unbinding a car. It passes account "A"'s token
 * with the vin, the mobile number and the owner flag. getDataField is overridden to return the
 * superclass's findDataField result.
 */
package org.calderel.teleri.model.request.user;

import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.net.request.RequestA;

/**
 * Description : sends the verification code for unbinding a car
 */

public class SendsmsForUnbindCarRequest extends RequestA {

    public String vin;
    public String mobile;
    public boolean owner;

    public SendsmsForUnbindCarRequest(String vin, String mobile, boolean owner) {
        this.vin = vin;
        this.mobile = mobile;
        this.owner = owner;
    }

    /**
     * Returns what the inherited findDataField gives, in place of RequestA's own getDataField.
     */
    @Override
    public String getDataField() {
        return super.findDataField();
    }

    @Override
    public String getApiName() {
        return "zebra.carcloud.mobile.vehicleunbind.sendmvcode";
    }

    @Override
    public Map getParams() {
        Map<String, String> map = new ArrayMap<>();
        map.put("token", Framework.getAccount("A").getToken());
        map.put("vin", vin);
        map.put("mobile", mobile);
        // owner is sent as the text "true" or "false".
        map.put("owner", String.valueOf(owner));
        return map;
    }
}
