/*
 * Error envelope built on ErrResp, not ErrorResponse, alongside a request id. Plain accessors
 * only.
 */
package org.calderel.teleri.bean;

public class ErrorRes {
	private ErrResp err_resp;
	private String req_id;
	public ErrResp getErr_resp() {
		return err_resp;
	}
	public String getReq_id() {
		return req_id;
	}
	public void setErr_resp(ErrResp err_resp) {
		this.err_resp = err_resp;
	}
	public void setReq_id(String req_id) {
		this.req_id = req_id;
	}

	
}
