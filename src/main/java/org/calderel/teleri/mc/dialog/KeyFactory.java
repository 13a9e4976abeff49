package org.calderel.teleri.mc.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.core.route.Router;
import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.mc.R;
import org.calderel.teleri.mc.dialog.base.FactoryBase;
import org.calderel.teleri.mc.dialog.base.MessageBasicViewData;
import org.calderel.teleri.msg.handler.HandlerBase;
import org.calderel.teleri.msg.message.MessageBase;
import org.calderel.teleri.ui.widget.BanmaDialog;

/**
 * vehicle_key_disable, vehicle_key_enable, vehicle_key_expire, vehicle_key_update messages
 */

public class KeyFactory extends FactoryBase {

    /**
     * Membership here decides which key messages share this dialog; the first entry doubles as the
     * reported type.
     */
    public static final List<String> compatibleList = new ArrayList<String>() {
        {
            add("vehicle_key_disable");
            add("vehicle_key_enable");
            add("vehicle_key_expire");
            add("vehicle_key_update");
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
    public View createDialog(final Activity activity, final MessageBase msg, HandlerBase msgHandler) {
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
                    // Unlike the push-style factories, this route is sent without the message as a
                    // parameter.
                    Router.route("zxq://main/personalUpdate");
                    activity.finish();
                } else {
                    activity.finish();
                }
            }

        });
        return view;
    }
}
