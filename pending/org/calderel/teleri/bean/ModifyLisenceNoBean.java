/*
 * Holds three settable values, a request id string, an ErrorResponse and a ChangeStatus payload,
 * each read and written through its own getter and setter with no checks.
 */
package org.calderel.teleri.bean;

public class ModifyLisenceNoBean {
	private String req_id;
	private ErrorResponse err_resp;
	private ChangeStatus data;
	public String getReq_id() {
		return req_id;
	}
	public ErrorResponse getErr_resp() {
		return err_resp;
	}
	public ChangeStatus getData() {
		return data;
	}
	public void setReq_id(String req_id) {
		this.req_id = req_id;
	}
	public void setErr_resp(ErrorResponse err_resp) {
		this.err_resp = err_resp;
	}
	public void setData(ChangeStatus data) {
		this.data = data;
	}
}
