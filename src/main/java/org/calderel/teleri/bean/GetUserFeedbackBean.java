/*
 * Feedback response envelope holding a request id, a GetUserFeedbackData payload and an
 * ErrorResponse, all null until set.
 */
package org.calderel.teleri.bean;

public class GetUserFeedbackBean {
	private String req_id;
	private GetUserFeedbackData data;
	private ErrorResponse err_resp;
	public String getReq_id() {
		return req_id;
	}
	public void setReq_id(String req_id) {
		this.req_id = req_id;
	}
	public GetUserFeedbackData getData() {
		return data;
	}
	public void setData(GetUserFeedbackData data) {
		this.data = data;
	}
	public ErrorResponse getErr_resp() {
		return err_resp;
	}
	public void setErr_resp(ErrorResponse err_resp) {
		this.err_resp = err_resp;
	}
	
	
}
