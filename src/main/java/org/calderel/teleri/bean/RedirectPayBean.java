/*
 * Wraps a RedirectPayData payload, an ErrorResponse and a req_id behind plain accessors; any field
 * that is never set stays null.
 */
package org.calderel.teleri.bean;

/**
 * 支付宝签约与支付
 * 
 */
public class RedirectPayBean {

	private RedirectPayData data;
	private ErrorResponse err_resp;
	private String req_id;

	public RedirectPayData getData() {
		return data;
	}

	public ErrorResponse getErr_resp() {
		return err_resp;
	}

	public String getReq_id() {
		return req_id;
	}

	public void setData(RedirectPayData data) {
		this.data = data;
	}

	public void setErr_resp(ErrorResponse err_resp) {
		this.err_resp = err_resp;
	}

	public void setReq_id(String req_id) {
		this.req_id = req_id;
	}

}
