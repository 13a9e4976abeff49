/*
 * Response envelope for the password check: a CheckZXQData payload, an ErrorResponse and a request
 * id. These are exposed through plain accessors, and each starts as null.
 */
package org.calderel.teleri.bean;

/**
 * 验证智行圈密码的结果封装bean
 * 
 */
public class CheckZXQPasswordBean {
	private CheckZXQData data;
	private ErrorResponse err_resp;
	private String req_id;
	public CheckZXQData getData() {
		return data;
	}
	public ErrorResponse getErr_resp() {
		return err_resp;
	}
	public String getReq_id() {
		return req_id;
	}
	public void setData(CheckZXQData data) {
		this.data = data;
	}
	public void setErr_resp(ErrorResponse err_resp) {
		this.err_resp = err_resp;
	}
	public void setReq_id(String req_id) {
		this.req_id = req_id;
	}
	
}
