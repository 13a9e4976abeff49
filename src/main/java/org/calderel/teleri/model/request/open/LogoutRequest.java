/*
 * Logs out by sending the token of account "A" and the device id from Device.getId, both read when
 * getParams runs. The class holds no state of its own.
 */
package org.calderel.teleri.model.request.open;

import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.annotation.NotProguard;
import org.calderel.teleri.core.net.request.RequestA;
import org.calderel.teleri.core.utils.Device;

/**
 * <pre>
 * LogoutRequest： 退出登录
 *
 * </pre>
 */
@NotProguard
public class LogoutRequest extends RequestA {


    @Override
    public String getApiName() {
        return "cyderen.cloud.zid.mp.logout";
    }

    @Override
    public Map getParams() {

        Map args = new ArrayMap();
        args.put("token", Framework.getAccount("A").getToken());
        args.put("deviceId", Device.getId());
        return args;
    }
}
