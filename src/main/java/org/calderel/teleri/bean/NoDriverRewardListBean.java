/*
 * Carries a request id, an ErrorResponse and a NoDriverRewardList payload, each held as given by
 * its getter and setter; all are null until set.
 */
package org.calderel.teleri.bean;

public class NoDriverRewardListBean {
	private String req_id;
	private ErrorResponse err_resp;
	private NoDriverRewardList data;

	public String getReq_id() {
		return req_id;
	}

	public ErrorResponse getErr_resp() {
		return err_resp;
	}

	public NoDriverRewardList getData() {
		return data;
	}

	public void setReq_id(String req_id) {
		this.req_id = req_id;
	}

	public void setErr_resp(ErrorResponse err_resp) {
		this.err_resp = err_resp;
	}

	public void setData(NoDriverRewardList data) {
		this.data = data;
	}
	
}
