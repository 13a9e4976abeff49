/*
 * Holds one response envelope of a request id, an AnswerDetailData payload and an ErrorResponse.
 * Each getter returns exactly what its setter stored, and all three start as null.
 */
package org.calderel.teleri.bean;

public class GetAnswerDetailBean {
	private String req_id;
	private AnswerDetailData data;
	private ErrorResponse err_resp;
	public String getReq_id() {
		return req_id;
	}
	public void setReq_id(String req_id) {
		this.req_id = req_id;
	}
	public AnswerDetailData getData() {
		return data;
	}
	public void setData(AnswerDetailData data) {
		this.data = data;
	}
	public ErrorResponse getErr_resp() {
		return err_resp;
	}
	public void setErr_resp(ErrorResponse err_resp) {
		this.err_resp = err_resp;
	}
	

}
