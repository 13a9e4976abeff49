/*
 * Rebinds an external account by authorization code, using a caller-supplied token rather than the
 * framework's stored one. getParams sends the code under the key authCode, a fixed authType of "3"
 * and the device id.
 */
package org.calderel.teleri.model.request.open;

import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.net.request.RequestA;
import org.calderel.teleri.core.utils.Device;

/***** 
 * 
 * ChangeBoundTbRequest: 修改绑定淘宝账号
 *  ****/ 
public class ChangeBoundTbRequest extends RequestA {

    public String token;
    public String topAuthCode;//淘宝授权码

    public ChangeBoundTbRequest(String token, String topAuthCode) {
        this.token = token;
        this.topAuthCode = topAuthCode;
    }

    @Override
    public String getApiName() {
        return "cyderen.cloud.zid.mp.taobao.rebind";
    }

    @Override
    public Map getParams() {
        Map args = new ArrayMap();
        args.put("token", token);
        args.put("authCode", topAuthCode);
        args.put("authType", "3");
        args.put("deviceId", Device.getId());
        return args;
    }

}
