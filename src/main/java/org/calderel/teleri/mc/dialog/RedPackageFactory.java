/*
 * Builds the red_package_promotion dialog from layout_redpackage, where MessageRedPackageView
 * receives only a click listener. Any click routes the message as JSON to the push page and
 * finishes the activity, unless shouldFinish reports true, in which case nothing happens.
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
import org.calderel.teleri.msg.message.MessageBase;
import org.calderel.teleri.ui.widget.BanmaDialog;
import org.calderel.teleri.ui.widget.MessageRedPackageView;

public class RedPackageFactory extends FactoryBase {

    @Override
    public View createDialog(final Activity activity, final MessageBase msg, final HandlerBase msgHandler) {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(ContextPool.peek()).inflate(R.layout.layout_redpackage, null);
        MessageRedPackageView dialogView = view.findViewById(R.id.red_package_layout);
        dialogView.setData(new BanmaDialog.OnClickListener() {
            @Override
            public void onClick(int which) {
                // The index is never checked, so every button leads to the same route and finish.
                if (shouldFinish(activity)) {
                    return;
                }
                Router.route("zxq://main/push", Json.to(msg));
                activity.finish();
            }
        });
        return view;
    }

    @Override
    public String getMsgType() {
        return "red_package_promotion";
    }
}
