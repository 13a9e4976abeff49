/*
 * Handles vehicle-unbind messages by posting a notification that opens the car detail activity in
 * unbind-apply mode; jumpToActivity can open the same activity directly. handle calls notify
 * itself instead of the inherited handle. shouldNotify, shouldPopup and shouldStore all return
 * false.
 */
package org.calderel.teleri.msg.handler;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Random;

import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.msg.message.UnbindMessage;

public class UnbindHandler extends DefaultHandler<UnbindMessage> {
    @Override
    public Class getMsgClass() {
        return UnbindMessage.class;
    }

    @Override
    public String getMsgType() {
        return "vehicle_unbind";
    }

    @Override
    public boolean couldJumpToActivity() {
        return true;
    }

    @Override
    public void jumpToActivity(UnbindMessage messageBase, String payload) {
        // The extras match those built in notify, so the activity gets the same payload, vin and
        // flag values whichever path opens it.
        super.jumpToActivity(messageBase, payload);
        Intent intent = new Intent();
        intent.putExtra("payload", payload);
        intent.putExtra("NOTIFY_TYPE", 2);
        intent.addFlags(268435456);
        intent.setClassName("org.calderel.teleri", "org.calderel.teleri.account.MyCarDetailActivity");
        intent.putExtra("vin", messageBase.vehicle_vin);
        intent.putExtra("is_apply_unbind", true);
        intent.putExtra("by_phone", false);
        intent.putExtra("show_detail", false);
        ContextPool.peek().startActivity(intent);
    }

    @Override
    public void notify(UnbindMessage messageBase, String payload) {
        if (messageBase == null) {
            return;
        }
        LogUtils.i("notify payload:" + payload);
        try {
            messageBase.getBmUser_id();
            Context context = ContextPool.peek();
            Intent intent = new Intent();
            // Errors while filling the intent are only printed, and the notification is still
            // posted with whatever the intent holds by then.
            try {
                intent.putExtra("payload", payload);
                intent.putExtra("NOTIFY_TYPE", 2);
                intent.addFlags(268435456);
                intent.setClassName("org.calderel.teleri", "org.calderel.teleri.account.MyCarDetailActivity");
                intent.putExtra("vin", messageBase.vehicle_vin);
                intent.putExtra("is_apply_unbind", true);
                intent.putExtra("by_phone", false);
                intent.putExtra("show_detail", false);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            // A random request code from 0 to Integer.MAX_VALUE - 1 keeps successive
            // PendingIntents apart, and FLAG_ONE_SHOT lets each one be used only once.
            notifyMessage(messageBase, context,
                    PendingIntent.getActivity(context, new Random().nextInt(Integer.MAX_VALUE), intent, PendingIntent.FLAG_ONE_SHOT));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void handle(UnbindMessage messageBase) {
        // On this path the payload is null, so the notification's intent carries a null "payload"
        // extra.
        notify(messageBase, null);
    }

    @Override
    public boolean shouldNotify(UnbindMessage messageBase) {
        return false;
    }

    @Override
    public boolean shouldPopup(UnbindMessage messageBase) {
        return false;
    }

    @Override
    public boolean shouldStore(UnbindMessage messageBase) {
        return false;
    }
}
