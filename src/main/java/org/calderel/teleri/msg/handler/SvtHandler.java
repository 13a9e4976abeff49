/*
 * Handles SVT alert messages. After the inherited handling, it saves the alert text for the
 * vehicle when the type is "vehicle_svt", broadcasts the type and alert text, and routes to a
 * fixed page with the whole message as JSON.
 */
package org.calderel.teleri.msg.handler;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;

import org.calderel.teleri.core.route.Router;
import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.msg.message.SvtMessage;
import org.calderel.teleri.secure.utils.SPUtils;

public class SvtHandler extends DefaultHandler<SvtMessage> {
    @Override
    public Class getMsgClass() {
        return SvtMessage.class;
    }

    @Override
    public void handle(SvtMessage messageBase) {
        super.handle(messageBase);
        if (messageBase == null) {
            return;
        }

        if ("vehicle_svt".equals(messageBase.getMsg_type())) {
            // The key ends with the VIN, so each vehicle keeps only its latest alert text.
            SPUtils.putString("CarSecurity", "svtAlertMsg" + messageBase.getVin(),
                    messageBase.getSvt_alert_msg());
        }
        // The broadcast and the route run for every non-null message, whatever its type.
        Context context = ContextPool.peek();
        Intent intent = new Intent("com.zxq.teleri.svt.alert");
        intent.putExtra("msg_type", messageBase.getMsg_type());
        intent.putExtra("svt_alert_msg", messageBase.getSvt_alert_msg());
        context.sendBroadcast(intent);

        Router.route("zxq://main/stolen", JSON.toJSONString(messageBase));
    }

    @Override
    public String getMsgType() {
        return "vehicle_svt";
    }
}
