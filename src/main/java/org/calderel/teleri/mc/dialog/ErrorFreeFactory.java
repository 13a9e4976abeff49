/*
 * Builds the ErrorFreeSpase dialog from layout_message, showing the message's own title and
 * content with getSingleLine returning false. Button 0 or 1 routes to the push page with the
 * message as JSON and then finishes, but only when shouldFinish reports false. Any other index
 * finishes unconditionally.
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
 * ErrorFreeSpase type
 */

public class ErrorFreeFactory extends FactoryBase {
    @Override
    public View createDialog(final Activity activity, final MessageBase msg, final HandlerBase msgHandler) {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(ContextPool.peek()).inflate(R.layout.layout_message, null);
        MessageBasicViewData viewData = new MessageBasicViewData(msg) {
            @Override
            public String getTitle() {
                // Title and content are read directly from msg each time the dialog asks for them.
                return msg.getMsg_title();
            }

            @Override
            public String getContent() {
                return msg.getMsg_content();
            }
            @Override
            public boolean getSingleLine() {
               return false;
            }
        };
        BanmaDialog pushDialogView = view.findViewById(R.id.base_layout);
        pushDialogView.setData(viewData, new BanmaDialog.OnClickListener() {
            @Override
            public void onClick(int which) {
                if (which == 0 || which == 1) {
                    // This has the same outcome as the early-return form used in the sibling
                    // factories: when shouldFinish is true, nothing is routed and finish is not
                    // called.
                    if (!shouldFinish(activity)) {
                        Router.route("zxq://main/push",Json.to(msg));
                        activity.finish();
                    }
                } else {
                    activity.finish();
                }
            }

        });
        return view;
    }

    @Override
    public String getMsgType() {
        return "ErrorFreeSpase";
    }
}
