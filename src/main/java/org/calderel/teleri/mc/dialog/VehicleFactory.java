/*
 * Builds a two-button dialog for vehicle alarm messages, using MessageTwoDialogViewData with the
 * cancel label from R.string.secure_ignore. One factory serves both types in compatibleList by
 * overriding isCompatibleWith in place of the base equality check. Only button index 1 confirms,
 * routing the message as JSON to the verify page, whose callback finishes the host again. Other
 * indexes just close the host.
 */
package org.calderel.teleri.mc.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.core.route.Router;
import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.mc.R;
import org.calderel.teleri.mc.dialog.base.FactoryBase;
import org.calderel.teleri.mc.dialog.base.MessageTwoDialogViewData;
import org.calderel.teleri.msg.handler.HandlerBase;
import org.calderel.teleri.msg.message.MessageBase;
import org.calderel.teleri.ui.widget.BanmaDialog;

public class VehicleFactory extends FactoryBase {
    /**
     * Order matters here, because getMsgType returns the first entry, "vehicle_alarm".
     */
    public static final List<String> compatibleList = new ArrayList<String>() {{
        add("vehicle_alarm");
        add("vehicle_svt");

    }};

    @Override
    public String getMsgType() {
        return compatibleList.get(0);
    }

    @Override
    public boolean isCompatibleWith(String msgType) {
        // This lets "vehicle_svt" match too, though getMsgType never returns it.
        return compatibleList.contains(msgType);
    }

    @Override
    public View createDialog(Activity hostActivity, MessageBase message, HandlerBase handler) {
        View view = LayoutInflater.from(ContextPool.peek()).inflate(R.layout.layout_message, null);

        MessageTwoDialogViewData basicViewData = new MessageTwoDialogViewData(message) {
            @Override
            public String getCancel() {
                return ContextPool.peek().getString(R.string.secure_ignore);
            }
        };
        BanmaDialog dialog = (BanmaDialog) view.findViewById(R.id.base_layout);
        dialog.setData(basicViewData, which -> {
            // 只有按钮1为确认
            if (which == 1) {
                if (shouldFinish(hostActivity)) {
                    return;
                }
                Router.route("zxq://main/verify", Json.to(message), result -> {
                    hostActivity.finish();
                });
                // Finishes at once, without waiting for the route callback.
                hostActivity.finish();

            } else {
                hostActivity.finish();
            }
        });
        return view;
    }
}
