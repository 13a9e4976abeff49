/*
 * Sends each incoming push intent down one of three routes. If the synchronization_data flag is
 * set, the handler registered as SyncHandler handles a message it creates itself. Otherwise a
 * non-empty payload with a broadcast_type is parsed into a MessageBase for NotificationHandler,
 * and a payload without one goes to onPayload. onPayload picks a message manager according to
 * whether the app is in the background.
 */
package org.calderel.teleri.msg.receiver;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import org.calderel.teleri.core.push.PushReceiver;
import org.calderel.teleri.core.utils.Device;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.msg.MessageHandler;
import org.calderel.teleri.msg.handler.HandlerBase;
import org.calderel.teleri.msg.handler.NotificationHandler;
import org.calderel.teleri.msg.manager.MessageManagerFactory;
import org.calderel.teleri.msg.message.MessageBase;
import org.calderel.teleri.ui.utils.UIUtils;

public class MessageReceiver implements PushReceiver {
    @Override
    public void onReceive(Intent intent) {
        // The sync flag is checked before the payload is read. A sync intent returns here whether
        // or not SyncHandler exists, so its payload is never used.
        boolean synchronization = intent.getBooleanExtra("synchronization_data", false);
        if (synchronization) {
            HandlerBase handler = MessageHandler.getHandler("SyncHandler");
            if (handler != null) {
                handler.handle(handler.createMessage());
                Device.wakeUpScreen();
            }
            return;
        }
        String payload = intent.getStringExtra("payload");
        // A missing or empty payload ends handling without logging or waking the screen.
        if (TextUtils.isEmpty(payload)) return;
        LogUtils.i("push payload", payload);
        String broadcast_type = intent.getStringExtra("broadcast_type");
        if (!TextUtils.isEmpty(broadcast_type)) {
            Log.e("push broadcast", broadcast_type);
            MessageBase messageBase = Json.from(payload, MessageBase.class);
            // If Json.from gives null, no notification is shown, but the screen is still woken on
            // the next line.
            if (messageBase != null) new NotificationHandler().handle(messageBase);
            Device.wakeUpScreen();
        } else {
            onPayload(payload);
        }
    }

    public final void onPayload(String payload) {
        // In the background the payload goes to createManager(2), in the foreground to
        // createManager(1). Both get the raw payload string unparsed.
        if (UIUtils.isApplicationBroughtToBackground()) {
            LogUtils.i("run in background");
            MessageManagerFactory.createManager(2).onPayload(payload);
        } else {
            LogUtils.i("run in foreground");
            MessageManagerFactory.createManager(1).onPayload(payload);
        }
    }
}
