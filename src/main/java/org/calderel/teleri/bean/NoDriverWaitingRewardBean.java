/*
 * Carries a request id, a NoDriverWaitingRewardData payload and an ErrorResponse. Each is held
 * privately, stored and returned unchanged by its setter and getter, and null until set.
 */
package org.calderel.teleri.bean;

public class NoDriverWaitingRewardBean {
	private String req_id;
	private NoDriverWaitingRewardData data;
	private ErrorResponse err_resp;
	public String getReq_id() {
		return req_id;
	}
	public NoDriverWaitingRewardData getData() {
		return data;
	}
	public ErrorResponse getErr_resp() {
		return err_resp;
	}
	public void setReq_id(String req_id) {
		this.req_id = req_id;
	}
	public void setData(NoDriverWaitingRewardData data) {
		this.data = data;
	}
	public void setErr_resp(ErrorResponse err_resp) {
		this.err_resp = err_resp;
	}
}
