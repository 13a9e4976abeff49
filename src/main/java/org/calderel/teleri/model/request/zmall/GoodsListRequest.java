/*
 * Builds the parameters for a zmall goods-list call: the constructor stores the vin and timestamp,
 * and getParams adds the token from getToken() plus a fixed query, while getBizType, getApiName
 * and getApiVersion route the request.
 */
package org.calderel.teleri.model.request.zmall;

import android.util.ArrayMap;

import com.cyderen.sdk.core.domain.DomainUtil;

import java.util.Map;

import org.calderel.teleri.model.request.OemRequest;

/**
 * ZMall商城
 */
public class GoodsListRequest extends OemRequest {

    public String vin;

    public String timestamp;

    public GoodsListRequest(String vin, String timestamp) {

        this.vin = vin;

        this.timestamp = timestamp;

    }

    @Override
    public DomainUtil.BizType getBizType() {

        return DomainUtil.BizType.zmall;

    }

    @Override
    public Map getParams() {

        Map map = new ArrayMap();

        map.put("token", getToken());

        map.put("timestamp", timestamp);

        map.put("vin", vin);

        // The category, first page and page size of three are constant, so each call fetches the
        // same first three goods.
        map.put("goods_cat_id", "0101");

        map.put("page", "1");

        map.put("page_count", "3");

        return map;

    }

    @Override
    public String getApiName() {

        return "goodsList";

    }

    @Override
    public String getApiVersion() {

        return "1.1";

    }

}
