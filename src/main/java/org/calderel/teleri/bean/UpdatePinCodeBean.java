/*
 * Response holder that pairs an UpdatePinCodeData payload with an ErrorResponse and a request id;
 * getData returns null until setData has stored a payload.
 */
package org.calderel.teleri.bean;

public class UpdatePinCodeBean {

	private UpdatePinCodeData data;
	private ErrorResponse err_resp;
	private String req_id;

	public UpdatePinCodeData getData() {
		return data;
	}

	public ErrorResponse getErr_resp() {
		return err_resp;
	}

	public String getReq_id() {
		return req_id;
	}

	public void setData(UpdatePinCodeData data) {
		this.data = data;
	}

	public void setErr_resp(ErrorResponse err_resp) {
		this.err_resp = err_resp;
	}

	public void setReq_id(String req_id) {
		this.req_id = req_id;
	}

}
