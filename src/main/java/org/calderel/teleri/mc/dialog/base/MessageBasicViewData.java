/*
 * Adapts a MessageBase to BanmaDialog.ViewData. Title and content come from the message, the
 * button count and confirm label depend on its msg_type, and the OK and cancel labels are fixed
 * texts. Factories subclass it anonymously to swap single labels or the content.
 */
package org.calderel.teleri.mc.dialog.base;

import android.text.TextUtils;

import org.calderel.teleri.msg.message.MessageBase;
import org.calderel.teleri.ui.widget.BanmaDialog;

public class MessageBasicViewData implements BanmaDialog.ViewData {
    public MessageBase msg = null;

    public MessageBasicViewData(MessageBase msg) {
        this.msg = msg;
    }

    @Override
    public String getTitle() {
        return msg.getMsg_title();
    }

    @Override
    public String getContent() {
        return msg.getMsg_content();
    }

    @Override
    public int getButtonCount() {
        // Six types get two buttons, and any other type, a null message or an empty type gets one.
        int bCount = 1;
        if (msg != null && !TextUtils.isEmpty(msg.getMsg_type())) {
            switch (msg.getMsg_type()) {
                case "U-013":
                case "U-001":
                case "vehicle_key_grant": //分享钥匙
                case "auto_download":
                case "vehicle_alarm":   //车辆报警
                case "vehicle_svt":     //SVT报警
                    return 2;
            }
        }
        return bCount;
    }

    @Override
    public boolean getSingleLine() {
        return true;
    }

    @Override
    public String getCancel() {
        return "取消";
    }

    @Override
    public String getConfirm() {
        // A null message or an empty type gives an empty label. L-001 and L-002 get "充值", and
        // every other type, listed or not, gets "查看".
        if (msg == null || TextUtils.isEmpty(msg.getMsg_type())) {
            return "";
        }
        switch (msg.getMsg_type()) {
            case "vehicle_alarm":   //车辆报警
            case "vehicle_svt":     //SVT报警
            case "vehicle_control":     //车辆控制
            case "vehicle_key_grant": //分享钥匙
            case "U-001":
            case "U-013":
            case "P-001":
            case "I-001":
            case "I-002":
            case "C-001":
                return "查看";
            case "L-001":
            case "L-002":
                return "充值";
        }
        return "查看";
    }

    @Override
    public String getOK() {
        return "我知道了";
    }
}
