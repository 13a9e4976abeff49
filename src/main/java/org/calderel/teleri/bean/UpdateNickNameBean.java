/*
 * Response holder that pairs a NewUserData payload with an ErrorResponse and a request id; all
 * three start null and change only through their setters.
 */
package org.calderel.teleri.bean;

public class UpdateNickNameBean {
	private NewUserData data;
	private ErrorResponse err_resp;
	private String req_id;

	public NewUserData getData() {
		return data;
	}

	public ErrorResponse getErr_resp() {
		return err_resp;
	}

	public String getReq_id() {
		return req_id;
	}

	public void setData(NewUserData data) {
		this.data = data;
	}

	public void setErr_resp(ErrorResponse err_resp) {
		this.err_resp = err_resp;
	}

	public void setReq_id(String req_id) {
		this.req_id = req_id;
	}

}
