/*
 * Builds the recharge dialog for L-001 and L-002 messages from layout_message, using
 * MessageTwoDialogViewData with confirm and cancel labels from the recharge and dialog_know
 * resources. Button 1 opens /main/dataflow through ARouter, attaching the message's flow value
 * when it has one, and then finishes the activity; shouldFinish can stop that path. Every other
 * index just finishes.
 */
package org.calderel.teleri.mc.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.mc.R;
import org.calderel.teleri.mc.dialog.base.FactoryBase;
import org.calderel.teleri.mc.dialog.base.MessageTwoDialogViewData;
import org.calderel.teleri.msg.handler.HandlerBase;
import org.calderel.teleri.msg.message.DataFlowMessage;
import org.calderel.teleri.msg.message.MessageBase;
import org.calderel.teleri.ui.widget.BanmaDialog;

/**
 * L-001, L-002 recharge messages
 */
public class LFactory extends FactoryBase {

    /**
     * getMsgType returns the first entry, L-001; isCompatibleWith accepts both entries.
     */
    public static final List<String> COMPATIBLE_LIST = new ArrayList<String>() {
        {
            add("L-001");
            add("L-002");
        }
    };

    @Override
    public String getMsgType() {
        return COMPATIBLE_LIST.get(0);
    }

    @Override
    public boolean isCompatibleWith(String type) {
        return COMPATIBLE_LIST.contains(type);
    }

    @SuppressLint("InflateParams")
    @Override
    public View createDialog(Activity activity, final MessageBase msg, HandlerBase msgHandler) {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(ContextPool.peek()).inflate(R.layout.layout_message, null);
        MessageTwoDialogViewData viewData = new MessageTwoDialogViewData(msg) {

            @Override
            public String getConfirm() {
                return ContextPool.peek().getString(R.string.recharge);
            }

            @Override
            public String getCancel() {
                return ContextPool.peek().getString(R.string.dialog_know);
            }
        };
        BanmaDialog dialogView = view.findViewById(R.id.base_layout);
        // This lambda implements BanmaDialog.OnClickListener. The activity parameter is
        // effectively final, so the lambda can capture it without the final modifier.
        dialogView.setData(viewData, which -> {
            if (which != 1) {
                activity.finish();
            } else {
                if (shouldFinish(activity)) {
                    return;
                }
                Postcard postcard = ARouter.getInstance().build("/main/dataflow");
                // The cast sits inside the try. A message that is not a DataFlowMessage, or a
                // failing getFlow, is ignored, and navigation goes ahead without the flow extra.
                try {
                    DataFlowMessage dataFlowMessage = (DataFlowMessage) msg;
                    postcard.withString("flow", dataFlowMessage.getFlow());
                } catch (Exception e) {
                    //ignore
                }
                postcard.navigation();
                activity.finish();
            }
        });
        return view;
    }
}
