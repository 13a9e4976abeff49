/*
 * Builds the download_finish dialog from layout_download with a MessageDownloadView, which
 * receives only a click listener and nothing from the message. Every click finishes the hosting
 * activity. Button 0 first asks shouldFinish and skips finishing when it reports true.
 */
package org.calderel.teleri.mc.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.mc.R;
import org.calderel.teleri.mc.dialog.base.FactoryBase;
import org.calderel.teleri.msg.handler.HandlerBase;
import org.calderel.teleri.msg.message.MessageBase;
import org.calderel.teleri.ui.widget.BanmaDialog;
import org.calderel.teleri.ui.widget.MessageDownloadView;

public class DownloadFactory extends FactoryBase {

    @Override
    public View createDialog(final Activity activity, final MessageBase msg, final HandlerBase msgHandler) {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(ContextPool.peek()).inflate(R.layout.layout_download, null);
        MessageDownloadView dialogView = view.findViewById(R.id.map_finish_layout);
        // Neither msg nor msgHandler is used here; only the listener is passed to the view.
        dialogView.setData(new BanmaDialog.OnClickListener() {
            @Override
            public void onClick(int which) {
                if (which != 0) {
                    activity.finish();
                } else {
                    if (shouldFinish(activity)) {
                        return;
                    }
                    activity.finish();
                }
            }

        });
        return view;
    }

    @Override
    public String getMsgType() {
        return "download_finish";
    }
}
