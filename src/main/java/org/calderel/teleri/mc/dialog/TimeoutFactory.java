/*
 * Builds the dialog for "tokenTimeOut" messages. It inflates the shared message layout and fills
 * its BanmaDialog with the message, using R.string.iknow as the OK label. Its click listener
 * routes the message as JSON to the push page on confirm. Every path closes the host activity,
 * either directly or through shouldFinish.
 */
package org.calderel.teleri.mc.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import org.calderel.teleri.core.route.Router;
import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.mc.R;
import org.calderel.teleri.mc.dialog.base.FactoryBase;
import org.calderel.teleri.mc.dialog.base.MessageBasicViewData;
import org.calderel.teleri.msg.handler.HandlerBase;
import org.calderel.teleri.msg.message.MessageBase;
import org.calderel.teleri.ui.widget.BanmaDialog;

public class TimeoutFactory extends FactoryBase {
    @Override
    public String getMsgType() {
        return "tokenTimeOut";
    }

    @Override
    public View createDialog(Activity hostActivity, MessageBase message, HandlerBase handler) {
        // Inflated with no parent, so the caller attaches the returned view.
        View view = LayoutInflater.from(ContextPool.peek()).inflate(R.layout.layout_message, null);

        MessageBasicViewData basicViewData = new MessageBasicViewData(message) {
            @Override
            public String getOK() {
                return ContextPool.peek().getString(R.string.iknow);
            }
        };
        BanmaDialog dialog = (BanmaDialog) view.findViewById(R.id.base_layout);
        dialog.setData(basicViewData, which -> {
            // 按钮0和1为确认，其余只关闭
            if (which == 0 || which == 1) {
                // When shouldFinish returns true it has already finished the host, so returning
                // here skips the route.
                if (shouldFinish(hostActivity)) {
                    return;
                }
                Router.route("zxq://main/push", Json.to(message));
                hostActivity.finish();
            } else {
                hostActivity.finish();
            }
        });
        return view;
    }

}
