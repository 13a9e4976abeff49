/*
 * Groups a VerifyCodeData payload, an ErrorResponse and a req_id behind plain accessors. It has
 * the same shape as ValidateVCodeBean except for the payload type.
 */
package org.calderel.teleri.bean;

public class VerifyCodeBean {
	private VerifyCodeData data;
	private ErrorResponse err_resp;
	private String req_id;
	
	public VerifyCodeData getData() {
		return data;
	}
	public ErrorResponse getErr_resp() {
		return err_resp;
	}
	public String getReq_id() {
		return req_id;
	}
	public void setData(VerifyCodeData data) {
		this.data = data;
	}
	public void setErr_resp(ErrorResponse err_resp) {
		this.err_resp = err_resp;
	}
	public void setReq_id(String req_id) {
		this.req_id = req_id;
	}

}
