/*
 * Fetches home-page content for a fixed portal id. It sends the token of account "A" with
 * tokenType "2" and the current vin from the account injector. The limit of "-1" is passed to the
 * server unchanged.
 */
package org.calderel.teleri.model.request.open;

import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.net.request.RequestA;

/***** 
 * 
 * Cms4bRequest: 首页T1，大图和卡片信息
 *  ****/ 
public class Cms4bRequest extends RequestA {
    @Override
    public String getApiName() {
        return "zebra.carcloud.cms.advertisement.4b.get";
    }

    @Override
    public Map getParams() {
        Map args = new ArrayMap();
        args.put("tokenType", "2");
        args.put("token", Framework.getAccount("A").getToken());
        args.put("vin", Framework.getAccountInject().getVin());
        args.put("portal_id", "M00P07");
        args.put("limit", "-1");
        return args;
    }

}
