/*
 * Queries checkOrderInfo, version 2.0, for a vehicle's order, sending the token and timestamp plus
 * whichever of card type, order number and VIN are present. The constructor only stores its
 * arguments and the OEM code, and getParams builds a fresh map on each call.
 */
package org.calderel.teleri.model.request.user;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.cyderen.sdk.core.domain.DomainUtil;

import java.util.Map;

import org.calderel.teleri.model.request.OemRequest;

public class CheckOrderInfoRequest extends OemRequest {
    public String vin;
    public String cardType;
    public String orderNo;

    public CheckOrderInfoRequest(String oemCode, String vin, String cardType, String orderNo) {
        setOemCode(oemCode);
        this.vin = vin;
        this.cardType = cardType;
        this.orderNo = orderNo;
    }

    @Override
    public DomainUtil.BizType getBizType() {
        return DomainUtil.BizType.user;
    }

    @Override
    public Map getParams() {
        Map<String, String> params = new ArrayMap();
        // card_type, order_no and vin are each left out when null or empty. With all three empty,
        // the map holds only token and timestamp.
        if (!TextUtils.isEmpty(cardType)) {
            params.put("card_type", cardType);
        }
        if (!TextUtils.isEmpty(orderNo)) {
            params.put("order_no", orderNo);
        }
        params.put("token", getToken());
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        if (!TextUtils.isEmpty(vin)) {
            params.put("vin", vin);
        }
        return params;
    }

    public String getApiVersion() {
        return "2.0";
    }

    @Override
    public String getApiName() {
        return "checkOrderInfo";
    }
}
