/*
 * Describes the call that registers this device's push token for platform "A": getParams gathers
 * the account token and id, the device id, the push ID and the push channel from PushManager, plus
 * fixed platform and app labels.
 */
package org.calderel.teleri.msg.api;

import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.annotation.NotProguard;
import org.calderel.teleri.core.net.request.RequestA;
import org.calderel.teleri.core.utils.Device;
import org.calderel.teleri.push.helper.PushManager;

/**
 * 推送设备注册接口
 */
@NotProguard
public class DeviceRegisterRequestA extends RequestA {
    @Override
    public String getApiName() {
        return "zebra.carcloud.device.token.regist";
    }

    @Override
    public String getPlatform() {
        return "A";
    }

    @Override
    public Map getParams() {
        Map params = new ArrayMap();
        // Both account lookups use getPlatform, so token and id come from the same platform-A
        // account.
        params.put("token", Framework.getAccount(getPlatform()).getToken());
        params.put("appKey", "APP_KEY_PLACEHOLDER");
        params.put("deviceId", Device.getId());
        params.put("deviceToken", Device.getMessagePushID());
        // Concatenating with an empty string sends the numeric id as a string.
        params.put("accountId", "" + Framework.getAccount(getPlatform()).getId());
        params.put("platformType", "android");
        params.put("appType", "ZEBRA");
        params.put("channelType", PushManager.Companion.getInstance().getChannel());
        return params;
    }
}
