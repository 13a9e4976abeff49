/*
 * Pairs a ChangePasswordStatus payload with an ErrorResponse and a request id; all three start as
 * null and are set through setters.
 */
package org.calderel.teleri.bean;

public class ChangePasswordBean {
	private ChangePasswordStatus data;
	private ErrorResponse err_resp;
	private String req_id;

	public ChangePasswordStatus getData() {
		return data;
	}

	public ErrorResponse getErr_resp() {
		return err_resp;
	}

	public String getReq_id() {
		return req_id;
	}

	public void setData(ChangePasswordStatus data) {
		this.data = data;
	}

	public void setErr_resp(ErrorResponse err_resp) {
		this.err_resp = err_resp;
	}

	public void setReq_id(String req_id) {
		this.req_id = req_id;
	}

}
