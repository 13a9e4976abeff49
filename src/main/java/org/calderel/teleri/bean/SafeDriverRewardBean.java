/*
 * Response holder whose data field is a SafeDriverRewardData, alongside an ErrorResponse and a
 * request id; callers reach the SafeDriverReward entries through getData().getResult().
 */
package org.calderel.teleri.bean;

public class SafeDriverRewardBean {
	private SafeDriverRewardData data;

	private ErrorResponse err_resp;

	private String req_id;

	public SafeDriverRewardData getData() {
		return data;
	}

	public ErrorResponse getErr_resp() {
		return err_resp;
	}

	public String getReq_id() {
		return req_id;
	}

	public void setData(SafeDriverRewardData data) {
		this.data = data;
	}

	public void setErr_resp(ErrorResponse err_resp) {
		this.err_resp = err_resp;
	}

	public void setReq_id(String req_id) {
		this.req_id = req_id;
	}

}
