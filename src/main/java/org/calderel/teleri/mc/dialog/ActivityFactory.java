/*
 * Builds the popup view for T-001 activity messages: an alert with a close control and a clickable
 * image-and-text body. createDialog inflates layout_alert, records page entry and click events
 * through Framework.getDataRecord(), and passes the message's image URL and content to a
 * MessageActivityView. The close control and the style-1 body click each finish the hosting
 * activity and record leavePage for the page entered here.
 */
package org.calderel.teleri.mc.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import org.calderel.teleri.msg.handler.HandlerBase;
import org.calderel.teleri.msg.message.ActivityMessage;
import org.calderel.teleri.msg.message.MessageBase;
import org.calderel.teleri.ui.widget.BanmaDialog;
import org.calderel.teleri.ui.widget.MessageActivityView;

/**
 * activity messages
 */

public class ActivityFactory extends FactoryBase {

    /**
     * Type strings this factory accepts; getMsgType reports the first entry and isCompatibleWith
     * tests membership.
     */
    public static final List<String> compatibleList = new ArrayList<String>() {
        {
            add("T-001");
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
        // Only ActivityMessage instances are rendered. Any other message yields a null view and no
        // page-entry record, because this check runs before enterPage.
        if (!(msg instanceof ActivityMessage)) {
            return null;
        }
        Framework.getDataRecord().enterPage("present_page");
        @SuppressLint("InflateParams") View view = LayoutInflater.from(ContextPool.peek()).inflate(R.layout.layout_alert, null);
        view.findViewById(R.id.alert_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Framework.getDataRecord().ctrlClicked("acti_noti","acti_noti_off");
                activity.finish();
                Framework.getDataRecord().leavePage("present_page");
            }
        });
        MessageActivityView alertView = view.findViewById(R.id.alert_view);
        final ActivityMessage banMsg = (ActivityMessage) msg;
        // Style 1 passes an empty content string, so only the image URL carries data; any other
        // style shows the message content.
        String content = banMsg.getStyle() == 1 ? "" : msg.getMsg_content();
        alertView.setData(banMsg.getImage_url(), content, new BanmaDialog.OnClickListener() {
            @Override
            public void onClick(int which) {
                // When shouldFinish is true the click only records leavePage and returns, without
                // reading, routing or finishing.
                if (shouldFinish(activity)) {
                    Framework.getDataRecord().leavePage("present_page");
                    return;
                }
                ActivityMessage m = (ActivityMessage) msg;
                // Only style 1 reacts further. Any other style does nothing after the shouldFinish
                // check.
                if (m.getStyle() == 1) {
                    Framework.getDataRecord().ctrlClicked("acti_noti","acti_noti_on");
                    Framework.getDataRecord().ctrlClicked("acti_noti","acti_noti_jump");
                    // read is only called on this style-1 path, so closing through the close
                    // control does not mark the message read here.
                    msgHandler.read(msg);
                    Router.route("zxq://web/activity", Json.to(m));
                    activity.finish();
                    Framework.getDataRecord().leavePage("present_page");
                }
            }
        });
        return view;
    }

}
