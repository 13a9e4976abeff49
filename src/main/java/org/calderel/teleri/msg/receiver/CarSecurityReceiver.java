package org.calderel.teleri.msg.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.calderel.teleri.core.route.Router;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.msg.message.SvtMessage;

public class CarSecurityReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Catching Throwable keeps any failure in building or routing the message inside
        // onReceive, where it is only printed. A missing extra reaches the message as null.
        try {
            String msg_type = intent.getStringExtra("msg_type");
            String msg = intent.getStringExtra("svt_alert_msg");
            SvtMessage mMessage = new SvtMessage();
            mMessage.setMsg_type(msg_type);
            mMessage.setSvt_alert_msg(msg);
            Router.route("zxq://main/car/msg", Json.to(mMessage));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
