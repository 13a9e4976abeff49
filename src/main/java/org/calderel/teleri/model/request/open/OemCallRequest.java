/*
 * Pulls the App_Oem_Call module from the same resource-center API as the discovery request, with
 * the token of account "A" and version "0". A vin is added only when the account injector has a
 * non-empty one, and no subModule is sent.
 */
package org.calderel.teleri.model.request.open;

import android.text.TextUtils;
import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.annotation.NotProguard;
import org.calderel.teleri.core.net.request.RequestA;

/**
 * OemCallRequest：查询oem信息
 *
 */
@NotProguard
public class OemCallRequest extends RequestA {
    @Override
    public String getApiName() {
        return "zebra.resource.center.pull";
    }

    @Override
    public Map getParams() {
        Map args = new ArrayMap();
        args.put("token", Framework.getAccount("A").getToken());
        args.put("moduleName", "App_Oem_Call");
        args.put("version", "0");

        // 有vin时才传递vin
        String vin = Framework.getAccountInject().getVin();
        if(!TextUtils.isEmpty(vin)){
            args.put("vin", vin);
        }
        return args;
    }
}
