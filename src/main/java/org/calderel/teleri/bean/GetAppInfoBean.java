/*
 * App-info response envelope with a request id, a GetAppInfoData payload and an ErrorResponse,
 * each null until set.
 */
package org.calderel.teleri.bean;

public class GetAppInfoBean {
	private String req_id;
	private GetAppInfoData data;
	private ErrorResponse err_resp;
	public String getReq_id() {
		return req_id;
	}
	public GetAppInfoData getData() {
		return data;
	}
	public ErrorResponse getErr_resp() {
		return err_resp;
	}
	public void setReq_id(String req_id) {
		this.req_id = req_id;
	}
	public void setData(GetAppInfoData data) {
		this.data = data;
	}
	public void setErr_resp(ErrorResponse err_resp) {
		this.err_resp = err_resp;
	}
		
}
