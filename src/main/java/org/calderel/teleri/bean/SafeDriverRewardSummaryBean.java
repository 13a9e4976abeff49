/*
 * Response holder that pairs a SafeDriverRewardSummary payload with an ErrorResponse and a request
 * id; getData returns null until setData has run, so check it before reading the summary strings.
 */
package org.calderel.teleri.bean;

public class SafeDriverRewardSummaryBean {
	private SafeDriverRewardSummary data;
	private ErrorResponse err_resp;
	private String req_id;

	public SafeDriverRewardSummary getData() {
		return data;
	}

	public ErrorResponse getErr_resp() {
		return err_resp;
	}

	public String getReq_id() {
		return req_id;
	}

	public void setData(SafeDriverRewardSummary data) {
		this.data = data;
	}

	public void setErr_resp(ErrorResponse err_resp) {
		this.err_resp = err_resp;
	}

	public void setReq_id(String req_id) {
		this.req_id = req_id;
	}
}
