/*
 * Pairs a BillApplyStatus payload with an ErrorResponse and a request id; nothing here ties them
 * together, so callers decide which of data or err_resp to read.
 */
package org.calderel.teleri.bean;

public class BillApplyStatusBean {
	private BillApplyStatus data;
	private ErrorResponse err_resp;
	private String req_id;

	public BillApplyStatus getData() {
		return data;
	}

	public ErrorResponse getErr_resp() {
		return err_resp;
	}

	public String getReq_id() {
		return req_id;
	}

	public void setData(BillApplyStatus data) {
		this.data = data;
	}

	public void setErr_resp(ErrorResponse err_resp) {
		this.err_resp = err_resp;
	}

	public void setReq_id(String req_id) {
		this.req_id = req_id;
	}

}
