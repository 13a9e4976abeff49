/*
 * Sends an anti-theft alert out through two channels. The first is an EventBus StolenMsg carrying
 * the raw data. The second is a system broadcast with the parsed message type and alert text.
 */
package org.calderel.teleri.main.route;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;

import org.greenrobot.eventbus.EventBus;
import org.calderel.teleri.core.route.RouteHandler;
import org.calderel.teleri.core.route.RouteRequest;
import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.eventmsg.StolenMsg;
import org.calderel.teleri.msg.message.SvtMessage;

/**
 * 防盗事件路由
 */
public class StolenHandler implements RouteHandler {
    @Override
    public boolean execute(RouteRequest routeRequest) {
        // This is posted before parsing, so EventBus subscribers get the event even if the data
        // then fails to parse as an SvtMessage.
        EventBus.getDefault().post(new StolenMsg(routeRequest.data));
        SvtMessage svtMessage = JSON.parseObject(routeRequest.data, SvtMessage.class);
        Context context = ContextPool.peek();
        Intent intent = new Intent("com.zxq.teleri.svt.alert");
        intent.putExtra("msg_type", svtMessage.getMsg_type());
        intent.putExtra("svt_alert_msg", svtMessage.getSvt_alert_msg());
        // Context.sendBroadcast reaches matching receivers outside the app process too, unlike the
        // local broadcast in PersonalUpdateHandler.
        context.sendBroadcast(intent);
        return true;
    }

    @Override
    public String getUrl() {
        return "zxq://main/stolen";
    }
}
