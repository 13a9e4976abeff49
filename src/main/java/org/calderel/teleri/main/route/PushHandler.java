/*
 * Opens the screen that fits a push message by passing its user id and message type to
 * PushNotificationUtils.
 */
package org.calderel.teleri.main.route;

import org.calderel.teleri.core.route.RouteHandler;
import org.calderel.teleri.core.route.RouteRequest;
import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.msg.message.MessageBase;
import org.calderel.teleri.utils.PushNotificationUtils;

/**
 * 推送事件路由
 */
public class PushHandler implements RouteHandler {
    @Override
    public boolean execute(RouteRequest routeRequest) {
        // The data is read as MessageBase, and only its user id and msg_type are used here.
        MessageBase messageBase = Json.from(routeRequest.data, MessageBase.class);
        PushNotificationUtils.startActivityForMsgType(ContextPool.peek(),
                messageBase.getBmUser_id(), messageBase.getMsg_type());
        return true;
    }

    @Override
    public String getUrl() {
        return "zxq://main/push";
    }
}
