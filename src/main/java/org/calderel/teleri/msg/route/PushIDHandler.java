package org.calderel.teleri.msg.route;

import android.text.TextUtils;

import org.calderel.teleri.core.route.RouteHandler;
import org.calderel.teleri.core.route.RouteRequest;
import org.calderel.teleri.core.route.Router;
import org.calderel.teleri.core.utils.Device;
import org.calderel.teleri.core.utils.LogUtils;

public class PushIDHandler implements RouteHandler {
    @Override
    public boolean execute(RouteRequest request) {
        LogUtils.i("deviceToken:" + request.data);
        Device.setMessagePushID(request.data);
        // The registration routes fire only once a device ID exists, token registration first and
        // then OEM registration; either way the route reports itself as handled.
        if (!TextUtils.isEmpty(Device.getId())) {
            LogUtils.i("PushIDHandler start register");
            Router.route("zxq://msg/registerDeviceToken");
            Router.route("zxq://main/registerOEM");
        }
        return true;
    }

    @Override
    public String getUrl() {
        return "zxq://msg/pushID";
    }
}
