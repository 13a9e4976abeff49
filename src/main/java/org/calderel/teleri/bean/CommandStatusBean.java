/*
 * Wraps a command polling response: the request id, an ErrorResponse for the failure case and the
 * CommandStatus business data. Both object fields stay null until they are set, and the accessors
 * return them as stored.
 */
package org.calderel.teleri.bean;

/**
 * 命令轮询的实体类
 */
public class CommandStatusBean {

    /**
     * req_id
     */
    public String req_id;

    /**
     * 错误resp
     */
    public ErrorResponse err_resp;

    /**
     * 业务数据
     */
    public CommandStatus data;

    public String getReq_id() {
        return req_id;
    }

    public void setReq_id(String req_id) {
        this.req_id = req_id;
    }

    public ErrorResponse getErr_resp() {
        return err_resp;
    }

    public void setErr_resp(ErrorResponse err_resp) {
        this.err_resp = err_resp;
    }

    public CommandStatus getData() {
        return data;
    }

    public void setData(CommandStatus data) {
        this.data = data;
    }
}
