/*
 * Looks up order information by order number and card type through version 1.0 of
 * checkALiYunOrderInfo on the user business type.
 */
package org.calderel.teleri.model.request.user;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.cyderen.sdk.core.domain.DomainUtil;

import java.util.Map;

import org.calderel.teleri.model.request.OemRequest;

public class CheckALiYunOrderRequest extends OemRequest{

    public String vin;
    public String cardType;
    public String orderNo;

    /**
     * Note the argument order: vin comes before the oem code here, unlike most sibling requests.
     */
    public CheckALiYunOrderRequest(String vin, String oemCode, String cardType, String orderNo) {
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
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("token", getToken());
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // Only vin is optional. card_type and order_no are put even when null, and ArrayMap keeps
        // null values.
        if (!TextUtils.isEmpty(vin)) {
            params.put("vin", vin);
        }
        params.put("card_type",cardType);

        params.put("order_no",orderNo);
        return params;
    }

    @Override
    public String getApiName() {
        return "checkALiYunOrderInfo";
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }
}
