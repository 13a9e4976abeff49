/*
 * Turns vehicle_control result messages into broadcasts. The command type picks the intent action,
 * and the command id, status, type, seat-heat values, failure type and error tip are attached as
 * extras. Storage is queued by the inherited handle step before the broadcast. For find_my_car,
 * the command status also records a tracking event. Popups are always off, and notification
 * follows shouldStore.
 */
package org.calderel.teleri.msg.handler;

import android.content.Intent;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.msg.message.ControlMessage;

public class ControlHandler extends DefaultHandler<ControlMessage> {
    @Override
    public Class getMsgClass() {
        return ControlMessage.class;
    }

    @Override
    public void handle(ControlMessage msg) {
        super.handle(msg);
        if (msg == null) return;
        String command_id = msg.getCommand_id();
        String command_status = msg.getCommand_status();
        String command_type = msg.getCommand_type();
        // Fields are read before the intent is chosen; an unmatched command type leaves mIntent
        // null and nothing is broadcast, though storage has already been queued.
        int failure_type = msg.getFailure_type();
        String left_seat_heat = msg.getLeft_seat_heat();
        String right_seat_heat = msg.getRight_seat_heat();

        Intent mIntent = null;

        if ("vehicle_climate".equals(command_type)) {
            mIntent = new Intent("com.zxq.teleri.climate");
        } else if ("engine_control".equals(command_type)) {
            mIntent = new Intent("com.zxq.teleri.engine");
        } else if ("heated_seat".equals(command_type)) {
            mIntent = new Intent("com.zxq.teleri.heated.seat");
        } else if ("vehicle_lock".equals(command_type)) {
            mIntent = new Intent("com.zxq.teleri.vehicle_lock");
        } else if ("vehicle_unlock".equals(command_type)) {
            mIntent = new Intent("com.zxq.teleri.vehicle_unlock");
        } else if ("vehicle_boot_unlock".equals(command_type)) {
            mIntent = new Intent("com.zxq.teleri.vehicle_boot_unlock");
        } else if ("air_clean".equals(command_type)) {
            mIntent = new Intent("com.zxq.teleri.vehicle_air_clean");
        } else if ("find_my_car".equals(command_type)) {
            mIntent = new Intent("com.zxq.teleri.vehicle_find_car");
            // Status 02 records suc, and 03 records the failure type as text; other statuses
            // record nothing but still broadcast.
            if ("02".equals(command_status)) {
                // Passing eventType sys sends saveDataPoint to its default branch, so this commits
                // an event with car_control and find_car.
                saveDataPoint("blueteeth",
                        "sys",
                        "6",
                        "car_control",
                        "find_car",
                        "suc");
            } else if ("03".equals(command_status)) {
                saveDataPoint("blueteeth",
                        "sys",
                        "6",
                        "car_control",
                        "find_car",
                        failure_type+"");
            }
        } else if ("vehicle_ventilator".equals(command_type)) {
            // A type not in this chain, such as an empty or unknown string, produces no broadcast.
            mIntent = new Intent("com.zxq.teleri.ventilator");
        }
        if (mIntent != null) {
            mIntent.putExtra("command_id", command_id);
            mIntent.putExtra("command_status", command_status);
            mIntent.putExtra("command_type", command_type);
            mIntent.putExtra("left_seat_heat", left_seat_heat);
            mIntent.putExtra("right_seat_heat", right_seat_heat);
            // failure_type is added as an int extra, unlike the string fields above.
            mIntent.putExtra("failure_type", failure_type);
            mIntent.putExtra("failure_msg", msg.getError_tip());
            ContextPool.peek().sendBroadcast(mIntent);
        }
    }

    @Override
    public boolean shouldStore(ControlMessage msg) {
        // Whatever the status and type, the method ends by returning true, and shouldNotify
        // returns the same value.
        if ("01".equals(msg.getCommand_status())
                || "02".equals(msg.getCommand_status()) || "03".equals(msg.getCommand_status())
                ) {
            switch (msg.getCommand_type()) {
                case "vehicle_climate"://空调
                    break;
                case "heated_seat"://座椅加热
                    break;
                case "air_clean"://空气净化
                    break;
                case "find_my_car"://寻车
                    break;
                case "vehicle_lock"://远程锁门
                    break;
                case "vehicle_unlock"://远程解锁
                    break;
                case "vehicle_boot_unlock"://远程后备箱解锁
                    break;
                default:
                    break;
            }
        }

        return true;
    }

    @Override
    public boolean shouldPopup(ControlMessage msg) {
        return false;
    }

    @Override
    public boolean shouldNotify(ControlMessage msg) {
        return this.shouldStore(msg);
    }

    @Override
    public String getMsgType() {
        return "vehicle_control";
    }

    /**
     * Dispatches on eventType: pv records a page entry, click records a control click from
     * currentPage to targetPage, and any other value commits an event for those two pages.
     */
    public final void saveDataPoint(
            String modelName,
            String eventType,
            String functionLevel,
            String currentPage,
            String targetPage,
            String value) {
        switch (eventType) {
            case "pv":
                Framework.getDataRecord().enterPage(currentPage);
                break;
            case "click":
                Framework.getDataRecord().ctrlClicked(currentPage, targetPage);
                break;
            default:
                Framework.getDataRecord().commitEvent(currentPage, targetPage);
                break;
        }

    }
}
