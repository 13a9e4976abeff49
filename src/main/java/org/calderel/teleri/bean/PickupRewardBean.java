/*
 * Same shape as the other response wrappers here: a RewardData payload, an ErrorResponse and a
 * req_id, each behind a plain getter and setter.
 */
package org.calderel.teleri.bean;

/**
 * 提货奖励 
 * 
 */
public class PickupRewardBean {
	private RewardData data;
	private ErrorResponse err_resp;
	private String req_id;

	public RewardData getData() {
		return data;
	}

	public ErrorResponse getErr_resp() {
		return err_resp;
	}

	public String getReq_id() {
		return req_id;
	}

	public void setData(RewardData data) {
		this.data = data;
	}

	public void setErr_resp(ErrorResponse err_resp) {
		this.err_resp = err_resp;
	}

	public void setReq_id(String req_id) {
		this.req_id = req_id;
	}

}
