/*
 * Builds the vehicle_key_grant dialog, a MessageGrantView with two buttons, each of which routes
 * and then finishes the hosting activity. onUseNewClick sends the message as JSON to the vin route
 * and then to personalUpdate, and also routes to the main page when MainActivity is not in the
 * foreground. onUseOldClick only routes to refreshVinList.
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
import org.calderel.teleri.msg.handler.HandlerBase;
import org.calderel.teleri.msg.message.GrantMessage;
import org.calderel.teleri.msg.message.MessageBase;
import org.calderel.teleri.ui.utils.UIUtils;
import org.calderel.teleri.ui.widget.MessageGrantView;

/**
 * vehicle_key_grant messages
 */

public class GrantFactory extends FactoryBase {

    @Override
    public View createDialog(final Activity activity, final MessageBase msg, HandlerBase msgHandler) {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(ContextPool.peek()).inflate(R.layout.layout_grant, null);
        // Precondition: msg must be a GrantMessage. Any other type throws ClassCastException here
        // before the view is configured.
        final GrantMessage grantMessage = (GrantMessage) msg;
        // The method reference binds grantMessage, so ViewData reads the content from the message
        // whenever the view asks for it.
        MessageGrantView.ViewData data = grantMessage::getMsg_content;
        MessageGrantView grantView = view.findViewById(R.id.bule_tooth_layout);
        // If the layout lacks the grant view, the inflated view is still returned, but without
        // data or click handling.
        if (grantView != null) {
            grantView.setData(data, new MessageGrantView.OnButtonClick() {
                @Override
                public void onUseNewClick() {
                    Router.route("zxq://main/vin", Json.to(msg));
                    Router.route("zxq://main/personalUpdate");
                    // The foreground check runs at click time through ContextPool.peek(), so it
                    // reflects the state when the button is pressed.
                    if (!UIUtils.isForeground(ContextPool.peek(), "org.calderel.teleri.MainActivity")) {
                        Router.route("zxq://main");
                    }
                    activity.finish();
                }

                @Override
                public void onUseOldClick() {
                    Router.route("zxq://main/refreshVinList");
                    activity.finish();
                }
            });
        }
        return view;
    }

    @Override
    public String getMsgType() {
        return "vehicle_key_grant";
    }
}
