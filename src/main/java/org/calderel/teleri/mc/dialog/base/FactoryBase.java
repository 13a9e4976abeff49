/*
 * Base for dialog factories keyed by message type. Subclasses supply getMsgType and createDialog,
 * and their confirm handlers call shouldFinish first, stopping when it has closed the host.
 */
package org.calderel.teleri.mc.dialog.base;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.mc.ui.MessageDialogActivity;
import org.calderel.teleri.msg.handler.HandlerBase;
import org.calderel.teleri.msg.message.MessageBase;
import org.calderel.teleri.ui.utils.UIUtils;

public abstract class FactoryBase {

    public boolean isCompatibleWith(String msgType) {
        return getMsgType().equals(msgType);
    }

    /**
     * Returns 2 for the listed types and 1 otherwise, including a null message or an empty type.
     */
    public int getButtonCount(MessageBase msg) {
        int bCount = 1;
        if (msg != null && !TextUtils.isEmpty(msg.getMsg_type())) {
            switch (msg.getMsg_type()) {
                case "auto_download":
                case "vehicle_key_grant":
                case "U-001":
                case "U-013":
                case "C-001":
                case "Z-001":
                case "vehicle_alarm":
                case "vehicle_svt":
                    return 2;
                default:
                    return 1;
            }
        }
        return bCount;
    }

    public boolean shouldFinish(Activity activity) {

        String activityName = UIUtils.getCurrentActivityName();
        // The check applies when the app is in the background or the current activity is neither
        // LoginActivity nor MessageDialogActivity. Only then is the token compared with "1".
        if (UIUtils.isApplicationBroughtToBackground()
                || !("org.calderel.teleri.activity.LoginActivity".equals(activityName)
                || activityName.equals(MessageDialogActivity.class.getName()))) {
            String token = Framework.getAccount("A").getToken();
            // Any other token finishes the activity and returns true, so callers skip their
            // routing.
            if (!"1".equals(token)) {
                activity.finish();
                return true;
            }
        }
        return false;
    }

    /**
     * 构造dialog视图
     */
    public abstract View createDialog(Activity hostActivity, MessageBase message, HandlerBase handler);

    public abstract String getMsgType();
}
