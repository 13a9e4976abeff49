/*
 * Builds the two-button dialog for "Y-002" and "Y-003" messages with the default
 * MessageTwoDialogViewData labels. getMsgType reports the first list entry, while isCompatibleWith
 * accepts any entry. Button index 1 routes the message as JSON to the order page unless
 * shouldFinish has closed the host. Every other index only finishes the host.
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

public class YFactory extends FactoryBase {
    public static final List<String> compatibleList = new ArrayList<String>() {{
        add("Y-002");
        add("Y-003");
    }};

    @Override
    public String getMsgType() {
        return compatibleList.get(0);
    }

    @Override
    public boolean isCompatibleWith(String msgType) {
        return compatibleList.contains(msgType);
    }

    @Override
    public View createDialog(Activity hostActivity, MessageBase message, HandlerBase handler) {
        View view = LayoutInflater.from(ContextPool.peek()).inflate(R.layout.layout_message, null);

        // No overrides here, so all texts and the button count come from MessageTwoDialogViewData
        // unchanged.
        MessageTwoDialogViewData basicViewData = new MessageTwoDialogViewData(message);
        BanmaDialog dialog = (BanmaDialog) view.findViewById(R.id.base_layout);
        dialog.setData(basicViewData, which -> {
            // 只有按钮1为确认
            if (which == 1) {
                // True means the host is already finished, so the order route is skipped.
                if (shouldFinish(hostActivity)) {
                    return;
                }
                Router.route("zxq://main/order", Json.to(message));
                hostActivity.finish();

            } else {
                hostActivity.finish();
            }
        });
        return view;
    }
}
