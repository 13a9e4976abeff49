/*
 * Builds the request for the "registDeviceId" API under the user business type, holding the OEM
 * code given to the constructor.
 */
package org.calderel.teleri.msg.request;

import android.util.ArrayMap;

import com.cyderen.sdk.core.domain.DomainUtil;

import java.util.Map;

import org.calderel.teleri.core.annotation.NotProguard;
import org.calderel.teleri.core.utils.Device;
import org.calderel.teleri.model.request.OemRequest;
import org.calderel.teleri.push.helper.PushManager;

@NotProguard
public class RegistDeviceIdRequest extends OemRequest {


    public RegistDeviceIdRequest(String oemCode) {
        setOemCode(oemCode);
    }

    @Override
    public DomainUtil.BizType getBizType() {
        return DomainUtil.BizType.user;
    }

    @Override
    public Map getParams() {
        // A new map is built on every call, so the timestamp, push ID and channel are read fresh
        // each time the parameters are requested.
        Map map = new ArrayMap();
        map.put("token", getToken());
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("device_id", Device.getMessagePushID());
        map.put("app_type", "ZEBRA");
        map.put("platform_type", "android");
        map.put("channel_type", PushManager.Companion.getInstance().getChannel());
        return map;
    }

    @Override
    public String getApiName() {
        return "registDeviceId";
    }
}
