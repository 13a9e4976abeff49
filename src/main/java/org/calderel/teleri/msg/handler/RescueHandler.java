/*
 * Handles rescue messages according to their order state. Each non-null message is first passed to
 * store. State 0 is then broadcast with the message's JSON, and any other state except -1 is saved
 * under the "bcall" preferences.
 */
package org.calderel.teleri.msg.handler;

import android.content.Intent;

import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.msg.message.RescueMessage;
import org.calderel.teleri.secure.utils.SPUtils;
import org.calderel.teleri.ui.utils.UIUtils;

public class RescueHandler extends DefaultHandler<RescueMessage> {
    @Override
    public Class getMsgClass() {
        return RescueMessage.class;
    }

    @Override
    public void handle(RescueMessage messageBase) {
        if (messageBase == null) {
            return;
        }
        store(messageBase);
        String customcontent = Json.to(messageBase);
        // For example, state 0 sends the broadcast, state 3 overwrites the saved state and
        // content, and state -1 does neither but has already been stored.
        if (messageBase.getOrder_state() == 0) {
            Intent intent = new Intent("com.zxq.teleri.BCALL_POI_BROADCAST");
            intent.putExtra("custom_content", customcontent);
            ContextPool.peek().sendBroadcast(intent);
        } else if (messageBase.getOrder_state() != -1) {
            SPUtils.putInt("bcall", "order_state", messageBase.getOrder_state());
            SPUtils.putString("bcall", "customcontent", customcontent);
        }
    }

    @Override
    public boolean shouldPopup(RescueMessage messageBase) {
        if (messageBase.getOrder_state() == 0) {
            return false;
        } else {
            // Pop-ups are skipped only when the order-info activity is reported in front and the
            // app is not in the background; in every other case the parent decides.
            if (UIUtils.isForeground(ContextPool.peek(), "org.calderel.teleri.activity.BCallOrderInfoActivity") && !UIUtils.isApplicationBroughtToBackground()) {
                return false;
            } else {
                return super.shouldPopup(messageBase);
            }
        }
    }

    @Override
    public boolean shouldNotify(RescueMessage messageBase) {
        // Notification follows the pop-up decision exactly, so state 0 never notifies.
        return shouldPopup(messageBase);
    }

    @Override
    public String getMsgType() {
        return "rescue";
    }
}
