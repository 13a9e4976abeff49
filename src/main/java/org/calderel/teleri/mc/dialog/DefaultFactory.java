/*
 * Builds the generic G-001 message dialog from layout_message, with view data taken straight from
 * the message. isCompatibleWith accepts every type string, so any lookup that asks this factory
 * matches it whatever the type. Button 0 or 1 routes to the push page with the message as JSON and
 * finishes the activity, unless shouldFinish reports true. Any other index only finishes.
 */
package org.calderel.teleri.mc.dialog;

import android.annotation.SuppressLint;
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

/**
 * G-001 type messages
 */

public class DefaultFactory extends FactoryBase {

    @Override
    public String getMsgType() {
        return "G-001";
    }

    @Override
    public boolean isCompatibleWith(String type) {
        // Returns true for any input, including null, while getMsgType still reports G-001.
        return true;
    }

    @Override
    public View createDialog(final Activity activity, final MessageBase msg, final HandlerBase msgHandler) {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(ContextPool.peek()).inflate(R.layout.layout_message, null);
        MessageBasicViewData viewData = new MessageBasicViewData(msg);
        BanmaDialog pushDialogView = view.findViewById(R.id.base_layout);
        pushDialogView.setData(viewData, new BanmaDialog.OnClickListener() {
            @Override
            public void onClick(int which) {
                if (which == 0 || which == 1) {
                    if (shouldFinish(activity)) {
                        return;
                    }
                    Router.route("zxq://main/push", Json.to(msg));
                    activity.finish();
                } else {
                    activity.finish();
                }
            }

        });
        return view;
    }
}
