/*
 * Requests a redirect URL from the redirectPayUrl API before an Alipay payment starts. It sends a
 * pay order id under a business type and oem code chosen by the caller.
 */
package org.calderel.teleri.model.request.orders;

import com.cyderen.sdk.core.domain.DomainUtil;

import java.util.HashMap;
import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.model.request.OemRequest;

/**
 * 开始支付宝支付之前先掉此接口进行跳转获取url
 */

public class RedirectAlipayRequest extends OemRequest {

    public String payOrderId;
    public DomainUtil.BizType bizType;

    public RedirectAlipayRequest(String payOrderId, String oemCode, DomainUtil.BizType bizType) {
        // The oem code is stored through the inherited setter, not in a field of this class.
        setOemCode(oemCode);
        this.payOrderId = payOrderId;
        this.bizType = bizType;
    }

    @Override
    public DomainUtil.BizType getBizType() {
        return bizType;
    }

    @Override
    public String getApiName() {
        return "redirectPayUrl";
    }

    @Override
    public Map getParams() {
        Map mapParams = new HashMap<String, String>();
        mapParams.put("token", getToken());
        mapParams.put("timestamp", System.currentTimeMillis()+"");
        mapParams.put("vin", Framework.getAccountInject().getVin());
        // The gateway product code is a fixed literal shared by every instance; only pay_order_id
        // changes from request to request.
        mapParams.put("pay_gateway_product_code","11102");
        mapParams.put("pay_order_id",payOrderId);

        return mapParams;
    }

}
