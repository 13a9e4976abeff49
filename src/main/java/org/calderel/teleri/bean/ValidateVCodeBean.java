/*
 * Groups a reply's MvVode payload, its ErrorResponse and its req_id string; accessors store and
 * return the references unchanged, and unset parts stay null.
 */
package org.calderel.teleri.bean;

//校验证码
public class ValidateVCodeBean {

	
	private MvVode data;
	private ErrorResponse err_resp;
	private String req_id;
	
	public MvVode getData() {
		return data;
	}
	public ErrorResponse getErr_resp() {
		return err_resp;
	}
	public String getReq_id() {
		return req_id;
	}
	public void setData(MvVode data) {
		this.data = data;
	}
	public void setErr_resp(ErrorResponse err_resp) {
		this.err_resp = err_resp;
	}
	public void setReq_id(String req_id) {
		this.req_id = req_id;
	}
	
	
}
