/*
 * Builds the dialog for "securesdk_upgrade_listener" messages from the shared message layout, with
 * R.string.app_restart as the OK label. Confirming with button index 0 or 1 routes to the restart
 * page unless shouldFinish has already closed the host, and any other index only closes it. After
 * wiring the listener, it clears the Secure flag and returns the view.
 */
package org.calderel.teleri.mc.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import org.calderel.teleri.core.route.Router;
import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.mc.R;
import org.calderel.teleri.mc.dialog.base.FactoryBase;
import org.calderel.teleri.mc.dialog.base.MessageBasicViewData;
import org.calderel.teleri.msg.handler.HandlerBase;
import org.calderel.teleri.msg.message.MessageBase;
import org.calderel.teleri.secure.Secure;
import org.calderel.teleri.ui.widget.BanmaDialog;

public class UpgradeFactory extends FactoryBase {

    @Override
    public String getMsgType() {
        return "securesdk_upgrade_listener";
    }

    @Override
    public View createDialog(Activity hostActivity, MessageBase message, HandlerBase handler) {
        View view = LayoutInflater.from(ContextPool.peek()).inflate(R.layout
                .layout_message, null);

        MessageBasicViewData basicViewData = new MessageBasicViewData(message) {
            @Override
            public String getOK() {
                return ContextPool.peek().getString(R.string.app_restart);
            }
        };
        BanmaDialog dialog = (BanmaDialog) view.findViewById(R.id.base_layout);
        dialog.setData(basicViewData, new BanmaDialog.OnClickListener() {
            @Override
            public void onClick(int which) {
                // 按钮0和1为确认，其余只关闭
                if (which == 0 || which == 1) {
                    // A true result means the host is already finished and the restart route must
                    // not run.
                    if (shouldFinish(hostActivity)) {
                        return ;
                    }
                    Router.route("zxq://main/restart");
                    hostActivity.finish();
                } else {
                    hostActivity.finish();
                }
            }
        });
        // Runs when the view is built, not when a button is pressed, so the flag is cleared even
        // if the user only dismisses.
        Secure.setFlag(false);
        return view;
    }

}
