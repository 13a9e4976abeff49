/*
 * Sends a coupon read-state update for one coupon type on the current vehicle at API version 3.0.
 * Token and vin are read from Framework when getParams runs, so both must be available by the time
 * the request is sent.
 */
package org.calderel.teleri.model.request.open;

import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.annotation.NotProguard;
import org.calderel.teleri.core.net.request.RequestA;

@NotProguard
public class UpdateReadRequest extends RequestA {
  public String type;
  public UpdateReadRequest(String type){
  this.type=type;
  }
    @Override
    public String getApiName() {
        return "zebra.carcloud.coupon.isread.update";
    }

    @Override
    public String getDataField() {
        return  findDataField();
    }


    @Override
    public String getApiVersion() {
        return "3.0";
    }

    @Override
    public Map getParams() {
        Map map = new ArrayMap();
        String token = Framework.getAccount("A").getToken();
        map.put("token", token);
        map.put("vin", Framework.getAccountInject().getVin());
        // The device type is fixed at "2", and couponType carries the constructor's type string as
        // given.
        map.put("deviceType","2");
        map.put("couponType", type);
        return map;
    }
}
