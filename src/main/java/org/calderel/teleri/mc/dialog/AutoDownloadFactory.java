/*
 * Builds the auto_download dialog from layout_message, using the message's basic view data with
 * confirm and cancel labels taken from string resources. Every button click finishes the hosting
 * activity, except that button 1 first consults shouldFinish and returns without finishing when it
 * reports true.
 */
package org.calderel.teleri.mc.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.mc.R;
import org.calderel.teleri.mc.dialog.base.FactoryBase;
import org.calderel.teleri.mc.dialog.base.MessageBasicViewData;
import org.calderel.teleri.msg.handler.HandlerBase;
import org.calderel.teleri.msg.message.MessageBase;
import org.calderel.teleri.ui.widget.BanmaDialog;

public class AutoDownloadFactory extends FactoryBase {

    @Override
    public View createDialog(final Activity activity, final MessageBase msg, final HandlerBase msgHandler) {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(ContextPool.peek()).inflate(R.layout.layout_message, null);
        // This anonymous subclass overrides only the two button labels; every other field comes
        // from MessageBasicViewData built around msg. Each label is read through
        // ContextPool.peek() whenever it is requested.
        MessageBasicViewData viewData = new MessageBasicViewData(msg) {
            @Override
            public String getConfirm() {
                return ContextPool.peek().getString(R.string.update_show_info);
            }

            @Override
            public String getCancel() {
                return ContextPool.peek().getString(R.string.bt_cancel);
            }
        };

        BanmaDialog dialogView = view.findViewById(R.id.base_layout);
        dialogView.setData(viewData, new BanmaDialog.OnClickListener() {
            @Override
            public void onClick(int which) {
                // Both branches end in finish(). The only difference is that index 1 can be
                // stopped by shouldFinish.
                if (which == 1) {
                    if (shouldFinish(activity)) {
                        return;
                    }
                    activity.finish();

                } else {
                    activity.finish();
                }
            }

        });
        return view;
    }

    @Override
    public String getMsgType() {
        return "auto_download";
    }
}
