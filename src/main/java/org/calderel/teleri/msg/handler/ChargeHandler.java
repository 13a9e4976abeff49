/*
 * Handles vehicle_charge messages. The inherited step stores them unless the charge status is 5.
 * Then, only while the app is in the foreground, the status and both fault reasons are rebroadcast
 * as an intent. These messages never pop up or notify.
 */
package org.calderel.teleri.msg.handler;

import android.content.Context;
import android.content.Intent;

import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.msg.message.ChargeMessage;

public class ChargeHandler extends DefaultHandler<ChargeMessage> {
    @Override
    public Class getMsgClass() {
        return ChargeMessage.class;
    }

    @Override
    public void handle(ChargeMessage msg) {
        super.handle(msg);
        if (msg == null) return;
        // Storage has already been queued by super.handle, so an app in the background still
        // stores the message but skips the broadcast.
        if (isBackground()) return;
        Context mContext = ContextPool.peek();
        Intent intent = new Intent("com.zxq.teleri.charge");
        intent.putExtra("msg_type", "vehicle_charge");
        intent.putExtra("charge_status", msg.getCharge_status());
        intent.putExtra("resv_fault_reason", msg.getResv_fault_reason());
        intent.putExtra("charge_fault_reason", msg.getCharge_fault_reason());
        mContext.sendBroadcast(intent);
    }

    @Override
    public boolean shouldStore(ChargeMessage msg) {
        if (msg == null) return false;
        return msg.getCharge_status() != 5;
    }

    @Override
    public boolean shouldPopup(ChargeMessage msg) {
        return false;
    }

    @Override
    public boolean shouldNotify(ChargeMessage msg) {
        return false;
    }

    @Override
    public String getMsgType() {
        return "vehicle_charge";
    }

}
