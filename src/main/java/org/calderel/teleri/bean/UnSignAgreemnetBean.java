/*
 * Response holder with an UnSignAgreemnetData payload, an ErrorResponse and a request id; because
 * the payload class declares no fields, only err_resp and req_id hold values.
 */
package org.calderel.teleri.bean;

public class UnSignAgreemnetBean {

	private UnSignAgreemnetData data;

	private ErrorResponse err_resp;

	private String req_id;

	public UnSignAgreemnetData getData() {
		return data;
	}

	public ErrorResponse getErr_resp() {
		return err_resp;
	}

	public String getReq_id() {
		return req_id;
	}

	public void setData(UnSignAgreemnetData data) {
		this.data = data;
	}

	public void setErr_resp(ErrorResponse err_resp) {
		this.err_resp = err_resp;
	}

	public void setReq_id(String req_id) {
		this.req_id = req_id;
	}

}
