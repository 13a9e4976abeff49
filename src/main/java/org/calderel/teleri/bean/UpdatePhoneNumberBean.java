/*
 * Response holder whose payload is a UserResponse, kept next to an ErrorResponse and a request id
 * string, each replaced through its own setter.
 */
package org.calderel.teleri.bean;

public class UpdatePhoneNumberBean {

	private UserResponse data;

	private ErrorResponse err_resp;

	private String req_id;

	public UserResponse getData() {
		return data;
	}

	public ErrorResponse getErr_resp() {
		return err_resp;
	}

	public String getReq_id() {
		return req_id;
	}

	public void setData(UserResponse data) {
		this.data = data;
	}

	public void setErr_resp(ErrorResponse err_resp) {
		this.err_resp = err_resp;
	}

	public void setReq_id(String req_id) {
		this.req_id = req_id;
	}

}
