/*
 * Envelope for the all-questions response: a request id, an AllQuestionsData payload and an
 * ErrorResponse, each null until its setter runs.
 */
package org.calderel.teleri.bean;

/**
 * 获取所有的问题的bean
 */
public class GetAllQuestionsBean {
	private String req_id;
	private AllQuestionsData data;
	private ErrorResponse err_resp;
	public String getReq_id() {
		return req_id;
	}
	public void setReq_id(String req_id) {
		this.req_id = req_id;
	}
	public AllQuestionsData getData() {
		return data;
	}
	public void setData(AllQuestionsData data) {
		this.data = data;
	}
	public ErrorResponse getErr_resp() {
		return err_resp;
	}
	public void setErr_resp(ErrorResponse err_resp) {
		this.err_resp = err_resp;
	}
	

}
