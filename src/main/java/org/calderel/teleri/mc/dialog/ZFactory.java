/*
 * Builds the dialog for "Z-001" messages, which must be BBSMessage instances because the message
 * is cast without a check. The content fills R.string.bbs_reply with the sender's nickname. When
 * the nickname is empty, it uses the logged-in mobile number with part of it masked. Confirming
 * with index 0 or 1 calls jump2bbsFromDiscovery with the message's title and detail URL unless
 * shouldFinish already closed the host. The Secure flag is cleared while building.
 */
package org.calderel.teleri.mc.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import org.calderel.teleri.arouter.utils.ARouterUtilKt;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.mc.R;
import org.calderel.teleri.mc.dialog.base.FactoryBase;
import org.calderel.teleri.mc.dialog.base.MessageBasicViewData;
import org.calderel.teleri.msg.handler.HandlerBase;
import org.calderel.teleri.msg.message.BBSMessage;
import org.calderel.teleri.msg.message.MessageBase;
import org.calderel.teleri.secure.Secure;
import org.calderel.teleri.ui.widget.BanmaDialog;

public class ZFactory extends FactoryBase {

    @Override
    public String getMsgType() {
        return "Z-001";
    }

    @Override
    public View createDialog(Activity hostActivity, MessageBase message, HandlerBase handler) {
        View view = LayoutInflater.from(ContextPool.peek()).inflate(R.layout
                .layout_message, null);
        // A message of any other class throws ClassCastException here.
        BBSMessage bbsMessage = (BBSMessage) message;
        MessageBasicViewData basicViewData = new MessageBasicViewData(message) {

            @Override
            public String getContent() {
                String format = ContextPool.peek().getString(R.string.bbs_reply);
                if (!TextUtils.isEmpty(bbsMessage.getNickName())) {
                    return String.format(format, bbsMessage.getNickName());
                } else {
                    // Falls back to the mobile number of the "A" account.
                    String loginAccount = Framework.getAccount("A").getMobile();
                    //默认昵称并且手机号，只保留前3位和后4位，中间的部分用*号做脱敏处理
                    if (loginAccount.length() >= 8) {
                        StringBuilder stringBuilder = new StringBuilder(loginAccount);
                        stringBuilder.replace(3, 7, "****");
                        return String.format(format, stringBuilder.toString());
                    } else {
                        return String.format(format, loginAccount);
                    }


                }

            }

            @Override
            public String getOK() {
                // This OK label replaces the default one from MessageBasicViewData.
                return ContextPool.peek().getString(R.string.update_show_info);
            }
        };
        BanmaDialog dialog = (BanmaDialog) view.findViewById(R.id.base_layout);
        dialog.setData(basicViewData, new BanmaDialog.OnClickListener() {
            @Override
            public void onClick(int which) {
                // 按钮0和1为确认，其余只关闭
                if (which == 0 || which == 1) {
                    // Returning skips the jump when the host is already finished.
                    if (shouldFinish(hostActivity)) {
                        return;
                    }
                    ARouterUtilKt.jump2bbsFromDiscovery(bbsMessage.getTitle(), bbsMessage
                            .getDetailUrl());
                    hostActivity.finish();
                } else {
                    hostActivity.finish();
                }
            }
        });
        // Runs at build time, whichever button is later pressed.
        Secure.setFlag(false);
        return view;
    }
}
