/*
 * Changes the owner's mobile number. It sends the new number and verification code with the token
 * of account "A", the device id and a fixed operation type.
 */
package org.calderel.teleri.model.request.open;

import android.text.TextUtils;
import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.net.request.RequestA;
import org.calderel.teleri.core.utils.Device;

/**
 * <pre>
 * ModifyMobileRequest： 修改主人手机号码
 *
 * </pre>
 */
public class ModifyMobileRequest extends RequestA {


    public String oemCode;//厂商编码
    public String  mobile;
    public String  vcode;


    public ModifyMobileRequest(String mobile, String vcode, String oemCode) {
        this.mobile = mobile;
        this.vcode = vcode;
        this.oemCode = oemCode;
    }

    @Override
    public String getApiName() {
        return "cyderen.cloud.zid.mp.mobile.update";
    }

    @Override
    public Map getParams() {


        ArrayMap map = new ArrayMap<>();
        map.put("token", Framework.getAccount("A").getToken());
        map.put("mobile", mobile);
        map.put("vcode", vcode);
        // 修改主人的手机号
        map.put("operType", "12");
        map.put("deviceId", Device.getId());
        // oemCode is optional: a null or empty value leaves the key out of the map.
        if(!TextUtils.isEmpty(oemCode)){
            map.put("oemCode", oemCode);
        }
        return map;
    }
}
