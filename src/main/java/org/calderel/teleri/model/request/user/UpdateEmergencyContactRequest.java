/*
 * Adds or updates an emergency contact's name and mobile for a vin on behalf of account "A",
 * sending its token and user id.
 */
package org.calderel.teleri.model.request.user;

import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.net.request.RequestA;

/**
 * Description : 修改紧急联系人
 */

public class UpdateEmergencyContactRequest extends RequestA {

    public final String contactName;
    public final String contactMobile;
    public final String vin;

    /**
     * All three values are final and set once here, with no check for null or empty.
     */
    public UpdateEmergencyContactRequest(String contactName, String contactMobile, String vin) {
        this.contactName = contactName;
        this.contactMobile = contactMobile;
        this.vin = vin;
    }

    @Override
    public String getApiName() {
        return "cyderen.cloud.zid.account.info.contact.addOrUpdate";
    }

    @Override
    public Map getParams() {
        Map<String, String> map = new ArrayMap<>();
        // The token is concatenated with "", so a null token would be sent as the text "null".
        map.put("token", Framework.getAccount("A").getToken() + "");
        map.put("userId", Framework.getAccount("A").getId() + "");
        map.put("vin", vin);
        map.put("contactName", contactName);
        map.put("contactMobile", contactMobile);
        return map;
    }
}
