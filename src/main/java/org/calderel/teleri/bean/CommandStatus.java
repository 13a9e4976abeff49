/*
 * Holds the status of one command: a status code string, a numeric failure type and a failure
 * message. The accessors only read or assign the public fields, so failure_type is 0 until it is
 * set.
 */
package org.calderel.teleri.bean;

/**
 * 命令状态码的实体类
 */
public class CommandStatus {

    /**
     * 状态码
     */
    public String command_status;

    /**
     * 异常原因
     */
    public int failure_type;

    /**
     * 失败原因的描述
     */
    public String failure_msg;


    public String getCommand_status() {
        return command_status;
    }

    public void setCommand_status(String command_status) {
        this.command_status = command_status;
    }

    public int getFailure_type() {
        return failure_type;
    }

    public void setFailure_type(int failure_type) {
        this.failure_type = failure_type;
    }

    public String getFailure_msg() {
        return failure_msg;
    }

    public void setFailure_msg(String failure_msg) {
        this.failure_msg = failure_msg;
    }
}
