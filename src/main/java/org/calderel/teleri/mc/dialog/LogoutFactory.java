/*
 * Builds the dialog for force_logout and tokenerror messages from layout_message. The content is
 * the login_repeat_msg resource formatted with the current account's mobile number, masked when it
 * has eight or more characters, and it falls back to the default content when no number is on
 * record. The OK label comes from the iknow resource, and the button count is delegated to the
 * factory's getButtonCount(msg). Button 0 or 1 routes the message as JSON to the push page and
 * finishes, unless shouldFinish reports true; other indices only finish.
 */
package org.calderel.teleri.mc.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.core.Framework;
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
 * force_logout, tokenerror messages
 */

public class LogoutFactory extends FactoryBase {

    public static final List<String> compatibleList = new ArrayList<String>() {
        {
            add("force_logout");
            add("tokenerror");
        }
    };

    @Override
    public String getMsgType() {
        return compatibleList.get(0);
    }

    @Override
    public boolean isCompatibleWith(String type) {
        return compatibleList.contains(type);
    }

    @Override
    public View createDialog(final Activity activity, final MessageBase msg, final HandlerBase msgHandler) {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(ContextPool.peek()).inflate(R.layout.layout_message, null);
        MessageBasicViewData viewData = new MessageBasicViewData(msg) {
            @Override
            public String getContent() {
                Resources resources = ContextPool.peek().getResources();
                String content = resources.getString(R.string.login_repeat_msg);
                // The mobile number of account "A" is read each time content is requested; a null
                // or empty value skips formatting entirely.
                String phoneNumber = Framework.getAccount("A").getMobile();
                if (!TextUtils.isEmpty(phoneNumber)) {
                    // Masking replaces positions 3 to 6 with four asterisks, so 12345678901
                    // becomes 123****8901. The length check guarantees that index 7 exists.
                    // Shorter non-empty numbers are inserted unmasked.
                    if (phoneNumber.length() >= 8) {
                        phoneNumber = new StringBuffer(phoneNumber).replace(3, 7, "****").toString();
                    }
                    // login_repeat_msg must hold a format placeholder for the number.
                    // String.format throws if the pattern needs more arguments than the one
                    // supplied.
                    content = String.format(content, phoneNumber);
                    return content;

                }
                return super.getContent();
            }

            @Override
            public String getOK() {
                Resources resources = ContextPool.peek().getResources();
                String content = resources.getString(R.string.iknow);
                return content;
            }

            @Override
            public int getButtonCount() {
                // Delegates to the enclosing factory's getButtonCount, so the count depends on msg
                // instead of the view data's own override.
                return LogoutFactory.this.getButtonCount(msg);
            }
        };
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
