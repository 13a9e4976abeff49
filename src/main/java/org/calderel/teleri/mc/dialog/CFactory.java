/*
 * Builds the dialog for C-001 messages. The title is a fixed literal, the content comes from the
 * feedback_reply resource and the OK label from update_show_info, and the remaining fields come
 * from the message through MessageBasicViewData. Clicking button 0 or 1 routes to the feedback
 * page and finishes the activity, unless shouldFinish reports true, in which case nothing happens.
 * Any other index just finishes.
 */
package org.calderel.teleri.mc.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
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
 * C-001 feedback messages
 */

public class CFactory extends FactoryBase {

    @Override
    public String getMsgType() {
        return "C-001";
    }

    @Override
    public View createDialog(final Activity activity, final MessageBase msg, HandlerBase msgHandler) {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(ContextPool.peek()).inflate(R.layout.layout_message, null);
        MessageBasicViewData viewData = new MessageBasicViewData(msg) {
            @Override
            public String getTitle() {
                // Unlike the other labels, the title is a hard-coded literal rather than a string
                // resource.
                return "提示";
            }

            @Override
            public String getContent() {
                // Content ignores the message body and always shows the feedback_reply resource.
                Resources resources = ContextPool.peek().getResources();
                String content = resources.getString(R.string.feedback_reply);
                return content;

            }
            @Override
            public String getOK() {
                return ContextPool.peek().getString(R.string.update_show_info);
            }
        };
        BanmaDialog feedbackDialogView = view.findViewById(R.id.base_layout);
        feedbackDialogView.setData(viewData, new BanmaDialog.OnClickListener() {
            @Override
            public void onClick(int which) {
                if (which == 0 || which == 1) {
                    if (shouldFinish(activity)) {
                        return;
                    }
                    // The whole message is serialized with Json.to and passed as the route
                    // parameter.
                    Router.route("zxq://main/feedback", Json.to(msg));
                    activity.finish();
                } else {
                    activity.finish();
                }
            }

        });
        return view;
    }
}
