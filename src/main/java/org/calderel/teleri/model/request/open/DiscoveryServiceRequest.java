/*
 * Pulls the discovery-page module from the resource center, with the token of account "A" and
 * version "0". The injector's vin decides both whether a vin key is sent and which subModule value
 * is used.
 */
package org.calderel.teleri.model.request.open;

import android.text.TextUtils;
import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.annotation.NotProguard;
import org.calderel.teleri.core.net.request.RequestA;

/**
 * DiscoveryServiceRequest：查询发现页接口
 *
 */
@NotProguard
public class DiscoveryServiceRequest extends RequestA {
    @Override
    public String getApiName() {
        return "zebra.resource.center.pull";
    }

    @Override
    public Map getParams() {
        Map args = new ArrayMap();
        args.put("token", Framework.getAccount("A").getToken());
        args.put("moduleName", "App_UI_Discovery_5");
        args.put("version", "0");

        // 有vin时传递vin，同时subModule传oem，否则传banma
        String vin = Framework.getAccountInject().getVin();
        if(!TextUtils.isEmpty(vin)){
            args.put("vin", vin);
        }
        // This uses the same emptiness test as above. A null or empty vin sends the fixed non-OEM
        // subModule and no vin key; any other vin sends "oem" plus the vin.
        args.put("subModule", TextUtils.isEmpty(vin)?"banma":"oem");
        return args;
    }
}
