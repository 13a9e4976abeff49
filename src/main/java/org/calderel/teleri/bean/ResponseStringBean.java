/*
 * Holds a request id, a plain string payload and an ErrorResponse, set either all at once through
 * the three-argument constructor or one by one through the setters.
 */
package org.calderel.teleri.bean;

public class ResponseStringBean {

	private String req_id;
	private String data;
	private ErrorResponse err_resp;

	public ResponseStringBean() {

	}

	public ResponseStringBean(String req_id, String data,
			ErrorResponse err_resp) {
		super();
		this.req_id = req_id;
		this.data = data;
		this.err_resp = err_resp;
	}

	public String getData() {
		return data;
	}

	public ErrorResponse getErr_resp() {
		return err_resp;
	}

	public String getReq_id() {
		return req_id;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setErr_resp(ErrorResponse err_resp) {
		this.err_resp = err_resp;
	}

	public void setReq_id(String req_id) {
		this.req_id = req_id;
	}

	@Override
	public String toString() {
		// Any null field prints as the word null, because string concatenation turns a null
		// reference into that text.
		return "ResponseStringBean [req_id=" + req_id + ", data=" + data
				+ ", err_resp=" + err_resp + "]";
	}


}
