/*
 * Envelope for the latest-version response: a GetLastApkVersionData payload, an ErrorResponse and
 * a request id, held by plain accessors.
 */
package org.calderel.teleri.bean;

public class GetLastApkVersionBean {
	private GetLastApkVersionData data;
	private ErrorResponse err_resp;
	private String req_id;
	public GetLastApkVersionData getData() {
		return data;
	}
	public ErrorResponse getErr_resp() {
		return err_resp;
	}
	public String getReq_id() {
		return req_id;
	}
	public void setData(GetLastApkVersionData data) {
		this.data = data;
	}
	public void setErr_resp(ErrorResponse err_resp) {
		this.err_resp = err_resp;
	}
	public void setReq_id(String req_id) {
		this.req_id = req_id;
	}
	
	

}
