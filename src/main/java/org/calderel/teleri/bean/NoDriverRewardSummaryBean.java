/*
 * Carries a request id, an ErrorResponse and a NoDriverRewardSummary payload. Each field is
 * private, null until its setter runs, and returned unchanged by its getter.
 */
package org.calderel.teleri.bean;

public class NoDriverRewardSummaryBean {
	private String req_id;
	private ErrorResponse err_resp;
	private NoDriverRewardSummary data;

	public String getReq_id() {
		return req_id;
	}

	public ErrorResponse getErr_resp() {
		return err_resp;
	}

	public NoDriverRewardSummary getData() {
		return data;
	}

	public void setReq_id(String req_id) {
		this.req_id = req_id;
	}

	public void setErr_resp(ErrorResponse err_resp) {
		this.err_resp = err_resp;
	}

	public void setData(NoDriverRewardSummary data) {
		this.data = data;
	}

}
