/*
 * Fetches one page of the user's membership cards at API version "3.0". It sends the token of
 * account "A", the current vin and a fixed deviceType of "2". It also sends the caller's card
 * type, page and page size, which are strings passed through unchanged.
 */
package org.calderel.teleri.model.request.open;

import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.annotation.NotProguard;
import org.calderel.teleri.core.net.request.RequestA;

/**
 * <pre>
 * GetVIPListRequest： 获取用户会员卡列表
 *</pre>
 */

@NotProguard
public class GetVIPListRequest extends RequestA {

    public String cardType;
    /** 第几页 **/
    public String basePage;
    /** 每页条数 **/
    public String pageSize;

    public GetVIPListRequest(String cardType, String basePage, String pageSize) {
        this.cardType = cardType;
        this.basePage = basePage;
        this.pageSize = pageSize;
    }

    @Override
    public String getApiName() {
        return "zebra.carcloud.coupon.uservipcard.get";
    }

    @Override
    public String getApiVersion() {
        return "3.0";
    }

    @Override
    public Map getParams() {

        Map args = new ArrayMap();
        args.put("token", Framework.getAccount("A").getToken());
        args.put("vin", Framework.getAccountInject().getVin());
        args.put("deviceType", "2");
        args.put("basePage", basePage);
        args.put("pageSize", pageSize);
        // cardType is sent under the server key businessType.
        args.put("businessType",cardType);
        return args;
    }
}
