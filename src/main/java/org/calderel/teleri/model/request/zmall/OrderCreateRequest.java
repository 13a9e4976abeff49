/*
 * Builds the parameters for a zmall order-create call from the vin, timestamp, goods version,
 * goods id and quantity given to the constructor. No getApiVersion override is present here, so
 * the version comes from OemRequest.
 */
package org.calderel.teleri.model.request.zmall;

import android.util.ArrayMap;

import com.cyderen.sdk.core.domain.DomainUtil;

import java.util.Map;

import org.calderel.teleri.model.request.OemRequest;

public class OrderCreateRequest extends OemRequest {

    public String vin;

    public String timestamp;

    public String gversion;

    public String gsId;

    public String quantity;

    public OrderCreateRequest(String vin, String timestamp, String gversion,
                              String gsId, String quantity) {

        this.vin = vin;

        this.timestamp = timestamp;

        this.gversion = gversion;

        this.gsId = gsId;

        this.quantity = quantity;

    }

    @Override
    public DomainUtil.BizType getBizType() {

        return DomainUtil.BizType.zmall;

    }

    @Override
    public Map getParams() {

        // Fields go into the map exactly as passed, as strings, with no checking of quantity or
        // ids.
        Map map = new ArrayMap();

        // The token is fetched directly for the zmall biz type, the same type getBizType reports.
        map.put("token", DomainUtil.getToken(DomainUtil.BizType.zmall));

        map.put("vin", vin);

        map.put("timestamp", timestamp);

        map.put("gversion", gversion);

        map.put("gsId", gsId);

        map.put("quantity", quantity);

        return map;

    }

    @Override
    public String getApiName() {

        return "orderCreate";

    }

}
