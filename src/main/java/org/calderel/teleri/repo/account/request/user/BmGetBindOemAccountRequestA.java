/*
 * Builds a query for the OEM account bound to the current user, sending the "A" account's token
 * and the given oemCode, which is put in even when null.
 */
package org.calderel.teleri.repo.account.request.user;

import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.net.request.RequestA;

public class BmGetBindOemAccountRequestA extends RequestA {
    public String oemCode;

    public BmGetBindOemAccountRequestA(String oemCode) {
        this.oemCode = oemCode;
    }

    @Override
    public Map getParams() {
        Map params = new ArrayMap();
        params.put("token", Framework.getAccount("A").getToken());
        params.put("oemCode", oemCode);
        return params;
    }

    @Override
    public String getApiName() {
        return "cyderen.cloud.zid.mp.bind.oem.account";
    }
}
