/*
 * Carries a PicUploadDetail payload, an ErrorResponse and a request id string, each exposed by a
 * plain getter and setter that store the value unchanged, without validation.
 */
package org.calderel.teleri.bean;

public class InsurancePicUploadBean {
	private PicUploadDetail data;
	private ErrorResponse err_resp;
	private String req_id;
	public PicUploadDetail getData() {
		return data;
	}
	public ErrorResponse getErr_resp() {
		return err_resp;
	}
	public String getReq_id() {
		return req_id;
	}
	public void setData(PicUploadDetail data) {
		this.data = data;
	}
	public void setErr_resp(ErrorResponse err_resp) {
		this.err_resp = err_resp;
	}
	public void setReq_id(String req_id) {
		this.req_id = req_id;
	}
	
}
