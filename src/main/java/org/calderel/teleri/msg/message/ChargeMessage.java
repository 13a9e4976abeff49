/*
 * Carries a charge status code and two fault reason codes for a charging message on top of
 * MessageBase.
 */
package org.calderel.teleri.msg.message;

import org.calderel.teleri.core.annotation.NotProguard;

/**
 * 充电相关消息
 * <p>
 * 充电相关字段
 */
@NotProguard
public class ChargeMessage extends MessageBase {
    // 0:离开 3:预约充电 4:停止充电 5:充电链接故障/超时未连接/车辆离位 6:充电完成
    public int charge_status = -1;// 充电状态
    /**
     * All three codes start at -1, which is not among the status values listed above.
     */
    public int resv_fault_reason = -1;// 预约失败原因
    public int charge_fault_reason = -1;// 充电故障原因

    public int getCharge_status() {
        return charge_status;
    }

    public void setCharge_status(int charge_status) {
        // Stored as given, with no check, so a code outside the listed statuses is kept.
        this.charge_status = charge_status;
    }

    public int getResv_fault_reason() {
        return resv_fault_reason;
    }

    public void setResv_fault_reason(int resv_fault_reason) {
        this.resv_fault_reason = resv_fault_reason;
    }

    public int getCharge_fault_reason() {
        return charge_fault_reason;
    }

    public void setCharge_fault_reason(int charge_fault_reason) {
        this.charge_fault_reason = charge_fault_reason;
    }

    /* 充电故障标记。3:预约充电, 4:停止充电, 5:充电链接故障/超时未连接/车辆离位 */
    public static final int STATUS_5 = 5;
}
