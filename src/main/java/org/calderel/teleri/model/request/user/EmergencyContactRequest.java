/*
 * Requests the logged-in account's emergency contacts, sending only the account id as userId.
 */
package org.calderel.teleri.model.request.user;

import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.net.request.RequestA;

public class EmergencyContactRequest extends RequestA {
    public Map getParams() {
        ArrayMap<String, String> params = new ArrayMap<>();
        // The id is read from the account when getParams runs, and no token or timestamp is added
        // here.
        params.put("userId", Framework.getAccount("A").getId() + "");
        return params;
    }

    public String getApiName() {
        return "cyderen.cloud.zid.account.info.contact.get";
    }

}
