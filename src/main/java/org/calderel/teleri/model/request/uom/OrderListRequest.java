/*
 * Requests the order list for the current account's vehicle from the orderList API on the uom
 * business type, pinned to API version 1.1.
 */
package org.calderel.teleri.model.request.uom;

import android.util.ArrayMap;

import com.cyderen.sdk.core.domain.DomainUtil;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.model.request.OemRequest;

/**
 * 订单列表
 */
public class OrderListRequest extends OemRequest {

    @Override
    public DomainUtil.BizType getBizType() {
        return DomainUtil.BizType.uom;
    }

    @Override
    public Map getParams() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        params.put("token", getToken());
        // The vin comes from the account at send time, not from a constructor argument.
        params.put("vin", Framework.getAccountInject().getVin());
        return params;
    }

    @Override
    public String getApiName() {
        return "orderList";
    }

    @Override
    public String getApiVersion() {
        return "1.1";
    }
}
