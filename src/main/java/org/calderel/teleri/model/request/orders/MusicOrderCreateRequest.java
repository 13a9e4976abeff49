/*
 * Creates a one-item order for a given goods id and spec through the orderCreate API on the zmall
 * business type.
 */
package org.calderel.teleri.model.request.orders;

import com.cyderen.sdk.core.domain.DomainUtil;

import java.util.HashMap;
import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.model.request.OemRequest;

/**
 * 创建订单
 */

public class MusicOrderCreateRequest extends OemRequest {

    /**
     * 商品ID
     */
    public String gsId;

    /**
     * 商品规格id
     */
    public String gversion;

    public MusicOrderCreateRequest(String gsId, String gversion) {
        this.gsId = gsId;
        this.gversion = gversion;
    }

    @Override
    public DomainUtil.BizType getBizType() {
        return DomainUtil.BizType.zmall;
    }

    @Override
    public String getApiName() {
        return "orderCreate";
    }

    @Override
    public Map getParams() {
        Map mapParams = new HashMap<String, String>();
        mapParams.put("token", getToken());
        mapParams.put("timestamp", System.currentTimeMillis()+"");
        mapParams.put("vin", Framework.getAccountInject().getVin());
        // The quantity is fixed at one, and no constructor argument can change it. The timestamp
        // is read afresh on each call.
        mapParams.put("quantity","1");
        // gsId and gversion go in as given, so a null passed to the constructor is sent as a null
        // value.
        mapParams.put("gsId",gsId);
        mapParams.put("gversion",gversion);

        return mapParams;
    }

}
