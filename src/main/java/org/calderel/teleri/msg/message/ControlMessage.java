/*
 * Carries the id, type, status and failure details of a vehicle control command on top of
 * MessageBase, with setters that mostly store an empty string in place of null.
 */
package org.calderel.teleri.msg.message;

import org.calderel.teleri.core.annotation.NotProguard;

/**
 * 控车相关消息
 * <p>
 * 控车相关字段
 */
@NotProguard
public class ControlMessage extends MessageBase {
    public String command_id = "";// 控车指令id
    public String command_type = "";// 指令类型:lock:车锁,whistle:寻车,remote_anti_theft:防盗
    public String command_status = "";// 指令执行状态，execution_success执行成功，execution_failed执行失败，executed已执行
                        // ，executing执行中
    public int failure_type = -1;// 控车失败类型 0：遥控器点火，1：无法检测
    /**
     * Unlike the strings above, these three fields have no initial value and start as null.
     */
    public String left_seat_heat;// 左座加热信息，加热结果反馈
    public String right_seat_heat;// 右座加热信息，加热结果反馈
    public String error_tip;// 错误提示信息

    public String getCommand_id() {
        return command_id;
    }

    public void setCommand_id(String command_id) {
        if (command_id == null) {
            this.command_id = "";
        } else {
            this.command_id = command_id;
        }
    }

    public String getCommand_type() {
        return command_type;
    }

    public void setCommand_type(String command_type) {
        if (command_type == null) {
            this.command_type = "";
        } else {
            this.command_type = command_type;
        }
    }

    public String getCommand_status() {
        return command_status;
    }

    public void setCommand_status(String command_status) {
        if (command_status == null) {
            this.command_status = "";
        } else {
            this.command_status = command_status;
        }
    }

    public int getFailure_type() {
        return failure_type;
    }

    public void setFailure_type(int failure_type) {
        // Any int is stored; the field starts at -1, which is not one of the listed failure types.
        this.failure_type = failure_type;
    }

    public String getLeft_seat_heat() {
        return left_seat_heat;
    }

    public void setLeft_seat_heat(String left_seat_heat) {
        // A null argument becomes an empty string, so after any call the getter no longer returns
        // null.
        if (left_seat_heat == null) {
            this.left_seat_heat = "";
        } else {
            this.left_seat_heat = left_seat_heat;
        }
    }

    public String getRight_seat_heat() {
        return right_seat_heat;
    }

    public void setRight_seat_heat(String right_seat_heat) {
        if (right_seat_heat == null) {
            this.right_seat_heat = "";
        } else {
            this.right_seat_heat = right_seat_heat;
        }
    }

    public String getError_tip() {
        return error_tip;
    }

    public void setError_tip(String error_tip) {
        // Stored as given, so null stays null here, unlike the seat-heat setters.
        this.error_tip = error_tip;
    }
}
