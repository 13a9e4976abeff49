/*
 * Shows the basic message dialog for yes_synch_car and userRunCar messages, where every button
 * does the same thing: it finishes the hosting activity. No routing, no read marking and no
 * shouldFinish check take place on any click.
 */
package org.calderel.teleri.mc.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.mc.R;
import org.calderel.teleri.mc.dialog.base.FactoryBase;
import org.calderel.teleri.mc.dialog.base.MessageBasicViewData;
import org.calderel.teleri.msg.handler.HandlerBase;
import org.calderel.teleri.msg.message.MessageBase;
import org.calderel.teleri.ui.widget.BanmaDialog;

/**
 * yes_synch_car, userRunCar messages
 */

public class DoNothingFactory extends FactoryBase {
    /**
     * getMsgType reports the first entry, yes_synch_car; isCompatibleWith accepts both entries.
     */
    public static final List<String> compatibleList = new ArrayList<String>() {
        {
            add("yes_synch_car");
            add("userRunCar");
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
                // The button index is ignored, so whichever button is pressed, the activity
                // closes.
                activity.finish();
            }
        });
        return view;
    }
}
