package org.calderel.teleri.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.j2c.enhance.SoLoad295726598;

public class PushNotificationUtils {

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", PushNotificationUtils.class);
    }

    /**
     * The activity to open depends on msgType; extras is passed on as a String.
     * PushHandler (zxq://main/push, the message dialog's buttons) passes the message's user id and
     * its type: a message for the logged-in user, or of a type sent to everyone, opens the message
     * centre with the type; one for another user opens nothing.
     */
    public static void startActivityForMsgType(Context context, long msgType, String extras) {
        if (msgType != org.calderel.teleri.core.Framework.getAccount("A").getId()
                && !org.calderel.teleri.msg.handler.DefaultHandler.IGNORE_BM_USER_ID_LIST.contains(extras)) {
            return;
        }
        if (context == null) {
            context = org.calderel.teleri.core.utils.ContextPool.getApplication();
        }
        Intent intent = new Intent(context, org.calderel.teleri.mc.ui.MessageCenterActivity.class);
        intent.putExtra("message", extras);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

}
