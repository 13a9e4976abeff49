/*
 * Saves a vehicle security alert for later when it arrives while the car security screen is not
 * open. The route data is parsed as an SvtMessage. Only messages of type vehicle_svt with non-null
 * alert text are kept, in the CarSecurity store.
 */
package org.calderel.teleri.main.route;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.route.RouteHandler;
import org.calderel.teleri.core.route.RouteRequest;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.msg.message.SvtMessage;
import org.calderel.teleri.secure.utils.SPUtils;
import org.calderel.teleri.security.CarSecurityActivity;

/**
 * 收到车辆状态变化消息时，若不在车控界面则缓存提醒信息
 */
public class CarSecureMsgHandler implements RouteHandler {
    @Override
    public boolean execute(RouteRequest routeRequest) {
        if (!CarSecurityActivity.enterCarSecurity) {
            SvtMessage svtMessage = Json.from(routeRequest.data, SvtMessage.class);
            if (svtMessage != null && svtMessage.getMsg_type().equals("vehicle_svt")) {
                String svt_alert_msg = svtMessage.getSvt_alert_msg();
                if (svt_alert_msg != null) {
                    // The key is per vehicle: for VIN V1 it is svtAlertMsgV1. A newer alert for
                    // the same car overwrites the older one.
                    SPUtils.putString("CarSecurity", "svtAlertMsg" + Framework.getAccountInject().getVin(), svt_alert_msg);
                }
            }
        }
        return true;
    }

    @Override
    public String getUrl() {
        return "zxq://main/car/msg";
    }
}
