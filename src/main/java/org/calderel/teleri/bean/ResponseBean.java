/*
 * Bundles the request id with an error part and a data part, either of which may be null; req_id
 * has no getter.
 */
package org.calderel.teleri.bean;

/**
 * 远控等接口的通用返回：请求id、错误信息和业务数据（如命令id）
 */
public class ResponseBean {
    public String req_id;
    public ErrorResponse err_resp;
    public ResponseData data;

    public ErrorResponse getErr_resp() {
        return err_resp;
    }

    public ResponseData getData() {
        return data;
    }
}
